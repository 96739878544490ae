package iq.alkafeel.smartschools.push

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import iq.alkafeel.smartschools.testing.App
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Runs the work the app queued as WorkManager does once its delay and constraints are met (under
 * Robolectric WorkManager treats the test as a secondary process and runs nothing itself): the
 * stored request's worker is built by the app's configured WorkerFactory and started.
 */
object Work {
    private val context get() = RuntimeEnvironment.getApplication()
    private val wm get() = WorkManagerImpl.getInstance(context)

    /** Room refuses queries on the main thread, where the test runs. */
    private fun <T> db(query: (WorkDatabase) -> T): T {
        val e = Executors.newSingleThreadExecutor()
        try { return e.submit<T> { query(wm.workDatabase) }.get() } finally { e.shutdown() }
    }

    /** The requests queued under [tag], not yet finished. */
    fun queued(tag: String): List<WorkSpec> = db { d -> d.workSpecDao().getUnfinishedWorkWithTag(tag).map { d.workSpecDao().getWorkSpec(it)!! } }

    /** Waits until WorkManager has stored the app's request under [tag] (it stores on its own threads); returns it. */
    fun await(tag: String): WorkSpec {
        App.idleUntil("the work $tag queued") { queued(tag).size == 1 }
        return queued(tag).single()
    }

    /** Builds [spec]'s worker through the app's factory (null when it builds none), runs it and returns its result. */
    fun run(spec: WorkSpec): ListenableWorker.Result? {
        val config = wm.configuration
        val tags = db { it.workTagDao().getTagsForWorkSpecId(spec.id) }
        val params = WorkerParameters(UUID.fromString(spec.id), spec.input, tags, WorkerParameters.RuntimeExtras(), spec.runAttemptCount,
            spec.generation, config.executor, wm.workTaskExecutor, config.workerFactory,
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor), WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
        val worker = config.workerFactory.createWorkerWithDefaultFallback(context, spec.workerClassName, params) ?: return null
        val result = worker.startWork()
        App.idleUntil("${spec.workerClassName} to finish") { result.isDone }
        return result.get()
    }
}
