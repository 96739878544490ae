/*
 * Exposes each download as LiveData keyed by file name. downloadFile gets or creates the
 * MutableLiveData for fileName, starts a DownloadUtils transfer and returns that LiveData at once.
 * The listener it passes writes a DownloadState into it for each callback. Canceled, failed and
 * completed callbacks drop the map entry, so the next call for that name gets a fresh LiveData.
 * The earlier one keeps receiving any later callbacks through the captured publisher.
 */
package iq.alkafeel.filesloader

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.liulishuo.okdownload.DownloadTask
import iq.alkafeel.filesloader.DownloadUtils.DownloadState
import iq.kf.R

class DownloadViewModel : ViewModel() {

    /**
     * One publisher per file name; two calls with the same name while the entry exists share it,
     * even though each starts its own download.
     */
    private val downloadTasksLiveData = hashMapOf<String, MutableLiveData<DownloadState>>()

    /**
     * Creates the entry, seeded with Idle(null), when absent and then reads it back, so the result
     * is not null here despite the nullable type.
     */
    private fun getPublisher(fileName: String): MutableLiveData<DownloadState>? {
        return if (downloadTasksLiveData.containsKey(fileName).not()) {
            downloadTasksLiveData[fileName] = MutableLiveData(DownloadState.Idle(null))
            downloadTasksLiveData[fileName]
        } else
            downloadTasksLiveData[fileName]
    }

    fun downloadFile(context: Context, fileUrl: String, fileName: String, ext: String, downloadPath: String): LiveData<DownloadState>? {
        // Fetched before the path check, so an empty path still leaves an entry in the map.
        val publisher = getPublisher(fileName)
        when (downloadPath.isEmpty()) {
            // An empty downloadPath throws instead of returning, so callers must catch it or pass
            // a path.
            true -> throw NullPointerException("must provide a path to download the file")
            else -> {
                val downloadUtils =
                    DownloadUtils(context, fileUrl, fileName, ext, downloadPath)
                downloadUtils.startDownload(
                    object :
                        DownloadUtils.DocumentsDownloadListener {

                        override fun idle(task: DownloadTask) {
                            Log.d(
                                "ALkafeel helper logger ",
                                "taskId:" + task.id + " taskFileName:" + task.file?.name + " status:idle"
                            )
                            // Null-guarded to match the nullable publisher type; the safe calls in
                            // the other callbacks do the same.
                            publisher ?: return
                            // Arrives after Completed from DownloadUtils, when the entry is
                            // already removed, so only holders of the returned LiveData see this
                            // Idle.
                            publisher.value = DownloadState.Idle(task)
                        }

                        override fun started(task: DownloadTask) {
                            Log.d(
                                "ALkafeel helper logger ",
                                "taskId:" + task.id + " taskFileName:" + task.file?.name + " status:started"
                            )
                            publisher ?: return
                            // Setting value directly needs the main thread; the task is built with
                            // UI-thread callbacks.
                            publisher.value = (DownloadState.Started(task, context))
                        }

                        override fun canceled(task: DownloadTask) {
                            Log.d(
                                "ALkafeel helper logger ",
                                "taskId:" + task.id + " taskFileName:" + task.file?.name + " status:canceled"
                            )
                            publisher?.value = (DownloadState.Canceled(task, context))
                            // Removing the entry ends sharing for this name; the returned LiveData
                            // object stays valid.
                            downloadTasksLiveData.remove(fileName)
                        }

                        override fun failed(task: DownloadTask, e: Exception) {
                            Log.d(
                                "ALkafeel helper logger ",
                                "taskId:" + task.id + " taskFileName:" + task.file?.name + " status:failed :" + e
                            )
                            // Exact match on the exception message; a null or any other message
                            // maps to the generic error string.
                            val message = when (e.message == "network is not available!") {
                                true -> ContextCompat.getString(
                                    context,
                                    R.string.network_is_not_available
                                )
                                else -> ContextCompat.getString(
                                    context,
                                    R.string.there_is_something_wrong
                                )
                            }
                            publisher?.value = (DownloadState.Failed(task, context, message))
                            downloadTasksLiveData.remove(fileName)
                        }

                        override fun completed(task: DownloadTask) {
                            Log.d(
                                "ALkafeel helper logger ",
                                "taskId:" + task.id + " taskFileName:" + task.file?.name + " status:completed"
                            )
                            publisher?.value = DownloadState.Completed(task, context)
                            downloadTasksLiveData.remove(fileName)
                        }

                        override fun progress(progress: Int, task: DownloadTask) {
                            Log.d(
                                "ALkafeel helper logger ",
                                "taskId:" + task.id + " taskFileName:" + task.file?.name + " status:progress :" + progress
                            )
                            publisher ?: return
                            // progress is the whole-number percent computed by DownloadUtils.
                            publisher.value = (DownloadState.InProgress(progress, task, context))
                        }
                    })
            }
        }
        return publisher
    }

}
