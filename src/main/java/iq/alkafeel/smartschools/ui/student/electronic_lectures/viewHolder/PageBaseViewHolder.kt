/*
 * Binds a lecture page to a list row and, for video and audio pages, runs a per-page download UI
 * made of a download button, a gradual progress bar, a share button and a button that opens the
 * system downloads screen. setData chooses the mode from the lecture type. manageDownloadStatus
 * sets the starting state from the file's load state and wires the click handlers, and LiveData
 * observers built by createDownloadObserver follow each download. The holder remembers the
 * LiveData and observer it attached last, so that a rebind to another page can detach them. When a
 * download finishes, the file goes to the save listener, and if that listener confirms the file
 * exists, manageFileExistInExternalStorage switches the row to its share and open-folder controls.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bryant.progresslibrary.BGradualProgress
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage
import iq.alkafeel.smartschools.data.remote.response.DownloadResponse
import iq.alkafeel.smartschools.data.remote.utils.UploadDownloadState
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LectureType
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LecturesClickListener
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.SaveDownloadFilesListener
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.download.DownloadUtils
import iq.alkafeel.smartschools.utils.file.FileUtils
import iq.alkafeel.smartschools.utils.interfaces.NotifyAdapterListener
import iq.alkafeel.smartschools.utils.interfaces.ReturnDataListener
import iq.alkafeel.utils.CopyAndShareUtils
import iq.alkafeel.utils.toast.Toasty
import java.io.File

/**
 * Open so that subclasses can add their own page content. itemView must be a PageBaseView, because
 * the fields below cast it and take all four controls from it.
 */
open class PageBaseViewHolder(
    val activity: Activity,
    itemView: ViewGroup,
    val lecturesClickListener: LecturesClickListener,
    val scId: String,
    val spyId: Long,
    val lectureType: LectureType,
    val notifyAdapterListener: NotifyAdapterListener,
    val saveDownloadFilesListener: SaveDownloadFilesListener
) : BaseViewHolder<StLecturePage>(itemView) {

    // Download observers keyed by lecture type name + page id
    val downloadObserver: MutableMap<String, Observer<DownloadResponse>> = HashMap()
    // The download LiveData and observer currently attached for the bound page
    private var observedDownloadLiveData: LiveData<DownloadResponse>? = null
    private var observedDownloadObserver: Observer<DownloadResponse>? = null
    /**
     * The cast throws ClassCastException for any other view type, and the casts on the next lines
     * likewise require an ImageView and a BGradualProgress from the getters.
     */
    val baseView = (itemView as PageBaseView)
    val downloadButton = baseView.getDownloadButton() as ImageView
    val shareButton = baseView.getShareButton() as ImageView
    val openDownloadFolderButton = baseView.getOpenDownloadFolder() as ImageView
    /**
     * Open, so a subclass can supply another bar; every progress update in this class goes through
     * this property.
     */
    open val progressBar = baseView.getProgressBar() as BGradualProgress


    override fun setData(data: StLecturePage) {


        super.setData(data)
        // On a rebind, for example a recycled row moving from page 4 to page 9, this detaches the
        // previous page's observer from its LiveData. When the same page is rebound, the cached
        // observer matches and stays attached, and LiveData ignores registering the same observer
        // with the same owner again.
        if (observedDownloadObserver != downloadObserver[lectureType.name + data.id]) {
            observedDownloadObserver?.let { observedDownloadLiveData?.removeObserver(it) }
        }

        // Only video and audio pages get download controls; every other type hides all four
        // controls and skips download handling.
        if (lectureType == LectureType.Video || lectureType == LectureType.Audio) {
            downloadButton.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            shareButton.visibility = View.GONE
            manageDownloadStatus(data)
        } else {
            downloadButton.visibility = View.GONE
            shareButton.visibility = View.GONE
            progressBar.visibility = View.GONE
            openDownloadFolderButton.visibility = View.GONE
        }


    }

    /**
     * Pages without a file hide the download controls; pages with a file get a start state and
     * click handlers.
     */
    private fun manageDownloadStatus(data: StLecturePage) {

        if (data.file != null) {


            // The observer is created once per lecture type name plus page id and reused on later
            // binds, so the identity check in setData can recognise the observation that is
            // already running.
            if (!downloadObserver.containsKey(lectureType.name + data.id)) {
                downloadObserver[lectureType.name + data.id] = createDownloadObserver(
                    progressBar,
                    downloadButton,
                    "فشل تحميل الملف"
                ) {
                    // Hands the finished file to the save listener and switches the row to its
                    // downloaded state only when the listener's callback reports that the file
                    // exists.
                    saveDownloadFilesListener.onSave(
                        it!!
                    ) { isExist->
                        if(isExist){
                            manageFileExistInExternalStorage(data.file!!)
                        }
                    }
                }
            }

            val observer = downloadObserver[lectureType.name + data.id]

            if (data.file != null) {
                // The stored load state picks the starting UI: running shows progress, failed or
                // idle offers the button, and finished checks storage.
                when (data.file.loadState) {
                    LoadState.STATE_RUNNING -> {
                        progressBar.visibility = View.VISIBLE
                        downloadButton.visibility = View.GONE
                        // If DownloadUtils still holds LiveData for this file, progress is
                        // followed from it; otherwise a new download is started and observed. The
                        // holder itself serves as the LifecycleOwner.
                        val downloadLiveData = DownloadUtils.getDownloadLiveData(data.file)
                        if (downloadLiveData != null) {
                            observer?.let { it1 ->
                                observeDownload(
                                    downloadLiveData,
                                    this,
                                    it1
                                )
                            }
                        } else {
                            observer?.let { it1 ->
                                observeDownload(
                                    DownloadUtils.download(
                                        data.file,
                                        null,
                                        null
                                    ),
                                    this,
                                    it1
                                )
                            }
                        }
                    }
                    LoadState.STATE_FAILED, LoadState.STATE_IDLE -> {
                        downloadButton.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                    }
                    // A finished download counts only if the file is present in the public
                    // Downloads subfolder; otherwise the download button comes back.
                    LoadState.STATE_FINISHED -> {
                        manageFileExistInExternalStorage(data.file!!)

                    }

                    else -> {
                        // Don't do anything
                    }
                }
            } else {
                progressBar.visibility = View.GONE
                downloadButton.visibility = View.VISIBLE
            }


            // Opens the system downloads screen, not the specific subfolder.
            openDownloadFolderButton.setOnClickListener {
                val intent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
                activity.startActivity(intent)
            }

            // Without write permission, the download starts only from the permission request's
            // callback; with permission it starts at once. Both paths use this page's cached
            // observer.
            downloadButton.setOnClickListener {
                if (FileUtils.hasNoWriteExternalPermission(context)) {
                    FileUtils.requestWritePermission(activity, {
                        downloadFile(
                            this,
                            data,
                            progressBar,
                            downloadButton,
                            scId,
                            spyId,
                            lectureType.name + data.id,
                            observer
                        )
                    })
                } else {
                    downloadFile(
                        this,
                        data,
                        progressBar,
                        downloadButton,
                        scId,
                        spyId,
                        lectureType.name + data.id,
                        observer
                    )
                }


            }
        } else {
            downloadButton.visibility = View.GONE
            progressBar.visibility = View.GONE
            openDownloadFolderButton.visibility = View.GONE
        }
    }

    /**
     * Maps each download status to the controls. Progress is truncated to an Int, so 42.7 shows as
     * "42%" and sets the bar to 42. A null failedMessage falls back to a generic toast text.
     */
    fun createDownloadObserver(
        progressBar: BGradualProgress,
        downloadButton: View,
        failedMessage: String?,
        returnDataListener: ReturnDataListener<File>
    ): Observer<DownloadResponse> {
        return Observer {
            when (it.status) {
                UploadDownloadState.LOADING -> {
                    progressBar.visibility = View.VISIBLE
                    downloadButton.visibility = View.GONE
                    progressBar.setText("${it.progress.toInt()}%")
                    progressBar.progress = it.progress.toInt()
                }
                // Cancellation is treated like failure: the bar resets to 0%, the button returns,
                // and the error toast is shown.
                UploadDownloadState.CANCELED, UploadDownloadState.FAILED -> {
                    progressBar.visibility = View.GONE
                    downloadButton.visibility = View.VISIBLE
                    progressBar.setText("0%")
                    progressBar.progress = 0
                    Toasty.error(
                        activity,
                        failedMessage ?: "حصل خطأ"
                    ).show()
                }
                UploadDownloadState.FINISHED -> {
                    progressBar.visibility = View.GONE
                    downloadButton.visibility = View.GONE

                    // Only a file that exists and is readable reaches the listener; otherwise the
                    // download button returns so the user can try again.
                    val file = it.downloadTask.file
                    if (file != null && file.exists() && file.canRead()) {
                        returnDataListener.setData(file)
                    } else {
                        progressBar.visibility = View.GONE
                        downloadButton.visibility = View.VISIBLE
                    }

                }
                else -> {
                    // Don't do anything
                }
            }

        }
    }

    /**
     * Resets the bar to 0% and hides the button before starting, so the row shows progress before
     * the first LOADING update arrives. A null lifecycleOwner or observer throws
     * NullPointerException.
     */
    fun downloadFile(
        lifecycleOwner: LifecycleOwner?,
        data: StLecturePage,
        progressBar: BGradualProgress,
        downloadButton: View,
        scId: String?,
        spyId: Long,
        lectureName: String?,
        observer: Observer<DownloadResponse>?
    ) {
        progressBar.visibility = View.VISIBLE
        progressBar.progress = 0
        progressBar.setText("0%")
        downloadButton.visibility = View.GONE
        observeDownload(
            DownloadUtils.download(
                data.file,
                null,
                null
            ),
            lifecycleOwner!!,
            observer!!
        )
    }

    /**
     * Records the pair so the next setData can detach it. Each call overwrites the record, so only
     * the most recently attached pair can be removed this way.
     */
    private fun observeDownload(
        liveData: LiveData<DownloadResponse>,
        owner: LifecycleOwner,
        observer: Observer<DownloadResponse>
    ) {
        liveData.observe(owner, observer)
        observedDownloadLiveData = liveData
        observedDownloadObserver = observer
    }

    /**
     * Looks for a file of modelFile's name in a fixed subfolder of the public Downloads directory.
     * If the file is there, the share and open-folder buttons show; if not, only the download
     * button shows.
     */
    fun manageFileExistInExternalStorage(modelFile: ModelFile) {
        val file = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ).absolutePath +
                    "/السراج/" +
                    modelFile.name
        )
        if (file.exists()) {
            openDownloadFolderButton.visibility = View.VISIBLE
            shareButton.visibility = View.VISIBLE
            // The share intent uses "application/" plus the file extension as its MIME type, so
            // extension "mp4" gives "application/mp4". Empty text and the app name are passed
            // along.
            shareButton.setOnClickListener {
                CopyAndShareUtils.share(
                    context,
                    "",
                    file,
                    "application/${modelFile.extension}",
                    ContextCompat.getString(context, R.string.app_name)
                )
            }
            progressBar.visibility = View.GONE
            downloadButton.visibility = View.GONE
        } else {
            downloadButton.visibility = View.VISIBLE
            shareButton.visibility = View.GONE
            progressBar.visibility = View.GONE
            openDownloadFolderButton.visibility = View.GONE
        }
    }


    /**
     * Puts the row into the downloaded state without checking storage, and leaves the share button
     * as it is.
     */
    fun showFolderIcon() {
        openDownloadFolderButton.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        downloadButton.visibility = View.GONE
    }



}
