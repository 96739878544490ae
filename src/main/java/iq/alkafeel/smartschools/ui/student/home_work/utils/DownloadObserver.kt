/*
 * Maps each download status update for one file onto that file's load state and progress, then
 * asks the adapter to redraw only that row. One observer is bound to one file. On every change it
 * looks up the file's current row and skips the update when that row is out of range. Otherwise it
 * mutates the shared ModelFile, calls stopScroll, and posts a payload-carrying notifyItemChanged
 * so the redraw runs after the callback.
 */
package iq.alkafeel.smartschools.ui.student.home_work.utils

import android.app.Activity
import android.util.Log
import androidx.lifecycle.Observer
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.remote.response.DownloadResponse
import iq.alkafeel.smartschools.data.remote.utils.UploadDownloadState
import iq.alkafeel.smartschools.ui.general.adapter.GeneralFileAdapter
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.extension.post
import iq.alkafeel.utils.toast.Toasty

class DownloadObserver(
        val file: ModelFile,
        private val fileAdapter: GeneralFileAdapter,
        val activity: Activity,
        private val stopScroll: ()->Unit,
) : Observer<DownloadResponse> {
    override fun onChanged(it: DownloadResponse) {
        // Looked up again on every update, because the file's row can move between updates.
        val position=  fileAdapter.getItemPosition(file)
        // Ignore updates for files no longer shown by the adapter
        if(position>=0&&position<=fileAdapter.count){
            when (it.status) {
                UploadDownloadState.IDLE -> {
                    file.loadState = LoadState.STATE_IDLE
                }
                UploadDownloadState.STARTED -> {
                    file.loadState = LoadState.STATE_RUNNING
                }
                UploadDownloadState.LOADING -> {
                    Log.i("progress2","${it.progress}")
                    file.loadState = LoadState.STATE_RUNNING
                    file.progress = it.progress
                }
                UploadDownloadState.FINISHED -> {

                    file.loadState = LoadState.STATE_FINISHED
                }
                UploadDownloadState.FAILED -> {
                    Toasty.error(activity, "فشل تحميل الملف").show()
                    file.loadState = LoadState.STATE_FAILED
                }
                // A cancelled download is shown the same as a failed one, but without the error
                // toast.
                UploadDownloadState.CANCELED -> {
                    file.loadState = LoadState.STATE_FAILED
                }
            }
            stopScroll()
            post {
                // A non-null payload lets the adapter rebind only the changed state of the row
                // instead of the whole item.
                fileAdapter.notifyItemChanged(position, Unit)
            }
        }
    }
}
