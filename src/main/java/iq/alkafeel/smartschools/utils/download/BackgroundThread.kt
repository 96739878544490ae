package iq.alkafeel.smartschools.utils.download

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** One background thread for saving files off the caller's thread. */
object BackgroundThread {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun getExecutor(): Executor = executor
}
