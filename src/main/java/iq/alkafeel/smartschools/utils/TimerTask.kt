package iq.alkafeel.smartschools.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A repeating tick on the main thread, tied to a coroutine scope; cancel() stops it.
 */
class TimerTask private constructor(private val job: Job) {

    fun cancel() = job.cancel()

    companion object {
        /** Runs action after delayMillis, then every periodMillis, until cancelled. */
        fun start(scope: CoroutineScope, delayMillis: Long, periodMillis: Long, action: () -> Unit) =
            TimerTask(scope.launch(Dispatchers.Main) {
                delay(delayMillis)
                while (isActive) {
                    action()
                    delay(periodMillis)
                }
            })
    }
}
