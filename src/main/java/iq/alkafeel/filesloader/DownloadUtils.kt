/*
 * Runs one OkDownload transfer of url into downloadPath and turns its callbacks into
 * DocumentsDownloadListener calls. getTask builds a single-connection task that saves under
 * fileName with no extension. startDownload enqueues it and records the total length reported on
 * connect. It turns byte offsets into percentages, and on completion checks the file length
 * against that total before renaming to fileName.ext. A failed check or an error reports failed
 * and calls deleteFile.
 */
package iq.alkafeel.filesloader

import android.content.Context
import android.provider.Settings
import android.util.Log
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import iq.alkafeel.utils.post
import iq.kf.R
import java.io.File

class DownloadUtils(
    private val context: Context,
    private val url: String,
    private val fileName: String,
    private val ext: String,
    private val downloadPath: String,
) {

    /**
     * The private constructor limits subclasses to the nested ones; state is a label from the
     * Context's string resources, empty for Idle.
     */
    abstract class DownloadState private constructor(
            val state: String,
            val task: DownloadTask?,
    ) {
        class Idle(task: DownloadTask?) : DownloadState("", task)
        class Started(task: DownloadTask?, context: Context) :
            DownloadState(context.getString(R.string.download_starting), task)

        class InProgress(val progress: Int, task: DownloadTask, context: Context) :
            DownloadState(context.getString(R.string.download_in_progress), task)

        class Completed(task: DownloadTask?, context: Context) :
            DownloadState(context.getString(R.string.download_completed), task)

        /**
         * errorMessage is kept apart from state, which is always the generic failed label.
         */
        class Failed(task: DownloadTask?, context: Context, val errorMessage: String) :
            DownloadState(context.getString(R.string.download_failed), task)

        class Canceled(task: DownloadTask?, context: Context) :
            DownloadState(context.getString(R.string.download_canceled), task)
    }

    interface DocumentsDownloadListener {
        fun idle(task: DownloadTask)
        fun started(task: DownloadTask)
        fun failed(task: DownloadTask, e: Exception)
        fun canceled(task: DownloadTask)
        fun progress(progress: Int, task: DownloadTask)
        fun completed(task: DownloadTask)
    }

    fun startDownload(listener: DocumentsDownloadListener) {

        getTask(context).enqueue(object : DownloadListener3() {

            // Set in connected; it stays 0 if connected never runs, so any non-empty file then
            // fails the length check in completed.
            var totalLength: Long = 0

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            }

            override fun connected(
                task: DownloadTask,
                blockCount: Int,
                currentOffset: Long,
                totalLength: Long,
            ) {
                this.totalLength = totalLength
                listener.started(task)
            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                // Whole-number percent, truncated: 512 of 2048 bytes gives 0.25 * 100 = 25.
                listener.progress(((currentOffset.toFloat() / totalLength) * 100).toInt(), task)
            }

            override fun started(task: DownloadTask) {
                listener.started(task)
            }

            override fun completed(task: DownloadTask) {
                val file = task.file
                if (file == null) {
                    listener.failed(task, Exception("task file not exist"))
                    deleteFile()
                } else if (this.totalLength != task.file?.length()) {
                    listener.failed(
                        task,
                        Exception("file length not equal to totalLength downloaded file is corrupted")
                    )
                    deleteFile()
                } else {
                    // completed is reported before the rename below, so observers see Completed
                    // while the file still has no extension.
                    listener.completed(task)
                    post {
                        file.renameTo(
                            File(
                                downloadPath,
                                "${fileName}.$ext"
                            )
                        )
                        // idle comes after completed, so an observer of this task's states sees
                        // Idle last.
                        listener.idle(task)
                        task.cancel()
                    }
                }
            }

            override fun canceled(task: DownloadTask) {
                listener.canceled(task)
                task.cancel()
            }

            override fun error(task: DownloadTask, e: Exception) {
                // Drops the stored resume info for this id, so a later attempt starts from zero
                // instead of resuming.
                OkDownload.with().breakpointStore().remove(task.id)
                e.printStackTrace()
                task.cancel()
                listener.failed(task, e)
                deleteFile()
            }

            override fun warn(task: DownloadTask) {

            }
        })
    }

    private fun getTask(context: Context): DownloadTask {
        val file = File(downloadPath)
        Log.d("filePath: ", downloadPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        // The file is saved as fileName without ext, and the rename on completion adds it.
        // setPassIfAlreadyCompleted(false) downloads again even if a finished copy exists.
        // Callbacks come on the UI thread, with progress at most every 80 ms.
        val builder = DownloadTask.Builder(url, file)
            .setFilename(fileName)
            .setAutoCallbackToUIThread(true)
            .setMinIntervalMillisCallbackProcess(80)
            .setPassIfAlreadyCompleted(false)
            .setPreAllocateLength(false)
            .setConnectionCount(1)

        // Every request carries the device ANDROID_ID in a deviceId header.
        builder.addHeader(
            "deviceId",
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        )

        return builder
            .build()
    }

    private fun deleteFile() {
        // Looks up fileName, without ext, under context.filesDir and deletes it only if present.
        val file = File(context.filesDir, fileName)
        if (file.exists()) {
            file.delete()
        }
    }
}
