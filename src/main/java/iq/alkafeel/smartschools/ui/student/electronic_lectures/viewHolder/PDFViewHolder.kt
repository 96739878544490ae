/*
 * Binds a PDF lecture page by choosing, from the file's load state, whether to show the download
 * button, the progress ring or the rendered PDF. It downloads the file on demand and renders it
 * with PDFView once the file exists. downloadObserver keeps one observer per page, keyed by the
 * type name joined with the page id. When a download completes, that observer renders the file and
 * passes it to saveDownloadFilesListener, then refreshes the external-storage state if saving
 * succeeded. Downloads are observed with this holder as the LifecycleOwner.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton

import com.bryant.progresslibrary.BGradualProgress
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LectureType
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LecturesClickListener
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.SaveDownloadFilesListener
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.download.DownloadUtils
import iq.alkafeel.smartschools.utils.file.FileUtils
import iq.alkafeel.smartschools.utils.interfaces.NotifyAdapterListener

import java.io.File

class PDFViewHolder(
    activity: Activity,
    itemView: ViewGroup,
    lecturesClickListener: LecturesClickListener,
    scId: String,
    spyId: Long,
    notifyAdapterListener: NotifyAdapterListener,
    saveDownloadFilesListener: SaveDownloadFilesListener
) :
    PageBaseViewHolder(
        activity,
        itemView,
        lecturesClickListener,
        scId,
        spyId,
        LectureType.PDF,
        notifyAdapterListener,
        saveDownloadFilesListener
    ) {


    /**
     * Content indices are 0 for the PDFView, 1 for the download button and 2 for the progress
     * ring. These are children of the wrapped content layout, not the header icons that
     * PageBaseView builds.
     */
    private val pdfView: PDFView = baseView.getChildAt2(0) as PDFView
    private val downloadButton2: AppCompatButton = baseView.getChildAt2(1) as AppCompatButton

    /**
     * Replaces the base progressBar with the ring inside the content layout instead of the
     * header's tagged one.
     */
    override var progressBar: BGradualProgress = baseView.getChildAt2(2) as BGradualProgress


    init {
        // Stops RecyclerView from reusing this holder for another page, so the views captured by
        // the stored observer and the loaded PDF stay bound to this page.
        setIsRecyclable(false)
    }

    override fun setData(data: StLecturePage) {
        super.setData(data)
        if (data.file != null) {
            // The observer is created only once per key, so binding the same page again reuses the
            // stored observer instead of building a new one.
            if (!downloadObserver.containsKey(lectureType.name + data.id))
                downloadObserver[lectureType.name + data.id] = createDownloadObserver(
                    progressBar,
                    downloadButton2,
                    context.getString(R.string.error_failed_load_file_pdf)
                ) {
                    pdfView.fromFile(it)
                        .swipeHorizontal(false)
                        .enableSwipe(true)
                        .disableLongpress()
                        .pageFling(false)
                        .pageFitPolicy(FitPolicy.WIDTH)
                        .load()
                    // This inner it is the save result, and external-storage handling runs only
                    // when saving reported true.
                    saveDownloadFilesListener.onSave(it) {
                        if (it) {
                            manageFileExistInExternalStorage(data.file)
                        }
                    }
                }

            val observer = downloadObserver[lectureType.name + data.id]
            if (data.file != null) {
                // IDLE and FAILED offer the download button, RUNNING reattaches to the download in
                // progress, and FINISHED renders the file if it can still be read.
                when (data.file.loadState) {
                    LoadState.STATE_IDLE, LoadState.STATE_FAILED -> {
                        downloadButton2.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                    }
                    LoadState.STATE_RUNNING -> {
                        progressBar.visibility = View.VISIBLE
                        downloadButton2.visibility = View.GONE
                        // A non-null LiveData means DownloadUtils still tracks this file's
                        // download, so the observer is attached to it. Otherwise download is
                        // called again with two null arguments to get a fresh LiveData. Both paths
                        // need a stored observer.
                        val downloadLiveData = DownloadUtils.getDownloadLiveData(data.file)
                        if (downloadLiveData != null) {
                            if (observer != null)
                                downloadLiveData.observe(this, observer)
                        } else if (observer != null) {
                            DownloadUtils.download(data.file, null, null)
                                .observe(this, observer)
                        }
                    }
                    LoadState.STATE_FINISHED -> {
                        val file = File(data.file.filePath)
                        // A finished state alone is not enough: the path must exist and be
                        // readable before rendering. For example, a file deleted outside the app
                        // falls through to the else branch.
                        if (file.exists() && file.canRead()) {
                            pdfView.fromFile(file)
                                .swipeHorizontal(false)
                                .enableSwipe(true)
                                .disableLongpress()
                                .pageFling(false)
                                .pageFitPolicy(FitPolicy.WIDTH)
                                .load()

                            progressBar.visibility = View.GONE
                            downloadButton2.visibility = View.GONE

                            manageFileExistInExternalStorage(data.file)
                        } else {
                            // file is missing or unreadable, offer to download it again
                            progressBar.visibility = View.GONE
                            downloadButton2.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                progressBar.visibility = View.GONE
                downloadButton2.visibility = View.VISIBLE
            }
            openDownloadFolderButton.setOnClickListener {
                // Opens the system list of downloads, not a specific file.
                val intent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
                activity.startActivity(intent)
            }
            downloadButton2.setOnClickListener {
                // Without write permission, the download is passed as a callback to the permission
                // request. With permission, downloadFile runs at once with the same arguments,
                // including the observer looked up above, which may be null.
                if (FileUtils.hasNoWriteExternalPermission(context))
                    FileUtils.requestWritePermission(activity, {
                        downloadFile(
                            this,
                            data,
                            progressBar,
                            downloadButton2,
                            scId,
                            spyId,
                            lectureType.name + data.id,
                            observer
                        )
                    })
                else
                    downloadFile(
                        this,
                        data,
                        progressBar,
                        downloadButton2,
                        scId,
                        spyId,
                        lectureType.name + data.id,
                        observer
                    )
            }
        } else {
            // A page with no file hides the download controls and the folder shortcut completely.
            downloadButton2.visibility = View.GONE
            progressBar.visibility = View.GONE
            openDownloadFolderButton.visibility = View.GONE
        }
    }
}
