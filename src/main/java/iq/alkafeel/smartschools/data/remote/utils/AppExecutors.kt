/*
 * Bundles three Executors that are passed around together: one for disk work, one for image
 * compression and one that runs on the main thread. The two nested classes supply the disk and
 * main-thread versions.
 */
package iq.alkafeel.smartschools.data.remote.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's executors: disk work, image compression and the main thread.
 */
class AppExecutors(val diskIO: Executor, val compressorThread: Executor, val mainThread: Executor) {

    class DiskIOThreadExecutor : Executor {
        /**
         * A single-thread pool, so disk tasks run one at a time in the order they were submitted.
         */
        private val executor = Executors.newSingleThreadExecutor()
        override fun execute(command: Runnable) = executor.execute(command)
    }

    class MainThreadExecutor : Executor {
        /**
         * The Handler is bound to the main Looper, so post queues each command to run later on the
         * UI thread and never runs it on the calling thread.
         */
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
