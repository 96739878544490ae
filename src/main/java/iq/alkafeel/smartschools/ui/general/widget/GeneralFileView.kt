/*
 * Shows one attachment row that either opens the local copy of a ModelFile or downloads it, and
 * offers a popup menu to save, share or delete it. setup binds the file: the label and the image
 * both go through checkPermissionAndOpenFile, which gets read permission from FileUtils before
 * calling openFile. openFile tries FileUtils.openFile and, only when that reports the file
 * missing, uses the file's loadState to choose between another open attempt and downloadFile.
 * downloadFile returns LiveData that a DownloadObserver watches for the given lifecycle owner, and
 * it keeps that LiveData in SchoolsApp.downloads under the file's uuid while the download runs.
 */
package iq.alkafeel.smartschools.ui.general.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager.ACTION_VIEW_DOWNLOADS
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.bryant.progresslibrary.BGradualProgress
import com.white.progressview.HorizontalProgressView
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.remote.response.DownloadResponse
import iq.alkafeel.smartschools.ui.general.adapter.GeneralFileAdapter
import iq.alkafeel.smartschools.ui.student.home_work.utils.DownloadObserver
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.download.DownloadUtils
import iq.alkafeel.smartschools.utils.download.checkFileExistInExternalSavingDir
import iq.alkafeel.smartschools.utils.download.redirectFileToDownloadDir
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.setTextColorEx
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.file.FileUtils
import iq.alkafeel.utils.CopyAndShareUtils
import iq.alkafeel.utils.toast.Toasty
import java.io.File

class GeneralFileView(context: Context) : FrameLayout(context) {

    /**
     * Each child view is looked up again on every access rather than cached, so each read is a
     * findViewById, and the lookups only resolve after init has inflated general_file_view.
     */
    val title get() = findViewById<AppCompatTextView>(R.id.title)
    val ext get() = findViewById<AppCompatTextView>(R.id.ext)
    val timeDivider get() = findViewById<View>(R.id.timeDivider)
    val sizeTextView get() = findViewById<AppCompatTextView>(R.id.size)

    val openClose get() = findViewById<AppCompatTextView>(R.id.openClose)

    val downloadContainer get() = findViewById<LinearLayout>(R.id.downloadContainer)
    val downloadIcon get() = findViewById<ImageView>(R.id.downloadIcon)
    val imageView get() = findViewById<ImageView>(R.id.image)
    val progressBar get() = findViewById<HorizontalProgressView>(R.id.progressBar)
    val downloadProgressBar get() = findViewById<BGradualProgress>(R.id.downloadProgressBar)

    val menu get() = findViewById<AppCompatImageView>(R.id.menu)

    /**
     * Inflates the layout into this frame and sizes it to full width and content height.
     */
    init {
        inflate(context, R.layout.general_file_view, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The frame itself takes no clicks and no focus, so taps are handled only by the child
        // listeners that setup assigns.
        setOnClickListener(null)
        isClickable = false
        isFocusable = false
    }

    /**
     * Binds one file to the row and reassigns every listener and label, so calling it again for a
     * different file replaces the earlier binding. stopScroll goes to the download observer, and
     * delete goes to the popup menu.
     */
    @SuppressLint("SetTextI18n")
    fun setup(
        file: ModelFile,
        showDeleteOption: Boolean,
        adapter: GeneralFileAdapter,
        activity: Activity,
        viewLifecycleOwner: LifecycleOwner,
        stopScroll: () -> Unit,
        delete: () -> Unit,
    ) {

        // The label and the image run the same permission-then-open path with the same captured
        // arguments.
        openClose.setOnClickListener {
            checkPermissionAndOpenFile(
                file = file,
                adapter = adapter,
                activity = activity,
                viewLifecycleOwner = viewLifecycleOwner,
                stopScroll = stopScroll,
            )
        }

        imageView.setOnClickListener {
            checkPermissionAndOpenFile(
                file = file,
                adapter = adapter,
                activity = activity,
                viewLifecycleOwner = viewLifecycleOwner,
                stopScroll = stopScroll,
            )
        }

        // The menu acts on a java.io.File built from filePath, so save and share use the local
        // copy, and the branch below hides the menu icon unless that copy exists and is readable.
        menu.setOnClickListener {
            setupPopupMenu(
                it,
                showDelete = showDeleteOption,
                delete = delete,
                File(file.filePath),
                file.mimeType,
                activity
            )
        }

        // The label's text and colour are read from disk once, at bind time. A download that
        // finishes later only recolours the label through the listener in downloadFile; the text
        // changes only when setup runs again.
        if (checkFileExist(file)) {
            menu.show()
            openClose.text = "فتـح"
            openClose.setTextColorEx(R.color.colorPrimary)
        } else {
            menu.gone()
            openClose.text = "تنزيل"
            openClose.setTextColorEx(iq.alkafeel.smartschools.customs.R.color.md_red400)
        }
    }

    /**
     * Both checks must pass, so a file that exists but cannot be read counts as absent and the row
     * shows the download state.
     */
    private fun checkFileExist(file: ModelFile) =
        File(file.filePath).exists() && File(file.filePath).canRead()

    /**
     * Builds a new popup on every tap. The delete item is shown only when showDelete is true, and
     * the save item is relabelled when a file with the same name and extension is already in the
     * external saving directory.
     */
    private fun setupPopupMenu(
        anchorView: View,
        showDelete: Boolean,
        delete: () -> Unit,
        file: File,
        fileMime: String,
        activity: Activity,
    ) {
        PopupMenu(context, anchorView).apply {
            inflate(R.menu.general_file_view_menu)
            menu.findItem(R.id.item_delete).isVisible = showDelete
            if (checkFileExistInExternalSavingDir(
                    fileName = file.nameWithoutExtension,
                    fileExtension = file.extension
                )
            )
                menu.findItem(R.id.item_save).title = "فتح مجلد الحفظ"
            setOnMenuItemClickListener { item ->
                when (item?.itemId) {
                    // If the copy is already saved, this opens the system downloads screen.
                    // Otherwise it copies the file with redirectFileToDownloadDir and checks the
                    // directory again in its callback, so the label changes only once the copy is
                    // actually found.
                    R.id.item_save -> {
                        if (checkFileExistInExternalSavingDir(
                                fileName = file.nameWithoutExtension,
                                fileExtension = file.extension
                            )
                        )
                            activity.startActivity(Intent(ACTION_VIEW_DOWNLOADS))
                        else
                            redirectFileToDownloadDir(
                                activity = activity,
                                file = file,
                            ) {
                                if (checkFileExistInExternalSavingDir(
                                        fileName = file.nameWithoutExtension,
                                        fileExtension = file.extension
                                    )
                                )
                                    item.title = "فتح مجلد الحفظ"
                            }
                        true
                    }
                    // Shares the local file with its stored MIME type, passing an empty string and
                    // the app name as the other arguments.
                    R.id.item_share -> {
                        CopyAndShareUtils.share(
                            context,
                            "",
                            file,
                            fileMime,
                            ContextCompat.getString(context, R.string.app_name)
                        )
                        true
                    }
                    // Removing the file is left entirely to the caller's delete lambda.
                    R.id.item_delete -> {
                        delete.invoke()
                        true
                    }
                    else -> false
                }
            }
            show()
        }
    }

    /**
     * Opens the file only after read permission is settled. If permission is missing, the open
     * call is passed as the callback to requestReadPermission; if it is already granted, the file
     * opens at once.
     */
    private fun checkPermissionAndOpenFile(
        file: ModelFile,
        adapter: GeneralFileAdapter,
        activity: Activity,
        viewLifecycleOwner: LifecycleOwner,
        stopScroll: () -> Unit,
    ) {
        if (FileUtils.hasNoReadExternalPermission(context))
            FileUtils.requestReadPermission(activity) {
                openFile(file, adapter, activity, viewLifecycleOwner, stopScroll)
            }
        else
            openFile(file, adapter, activity, viewLifecycleOwner, stopScroll)
    }

    private fun openFile(
        file: ModelFile,
        adapter: GeneralFileAdapter,
        activity: Activity,
        viewLifecycleOwner: LifecycleOwner,
        stopScroll: () -> Unit,
    ) {
        // FileUtils.openFile calls notFound when it cannot open the path, and only then does
        // loadState decide what happens next.
        FileUtils.openFile(
            activity = activity,
            path = file.filePath,
            mimeType = file.mimeType,
            notFound = {
                when (file.loadState) {
                    // A file whose state is finished but still cannot be found gets one more open
                    // attempt, and a download starts only if that second attempt also calls
                    // notFound.
                    LoadState.STATE_FINISHED -> {
                        FileUtils.openFile(
                            activity = activity,
                            path = file.filePath,
                            mimeType = file.mimeType,
                            notFound = {
                                downloadFile(file = file).observe(
                                    viewLifecycleOwner,
                                    DownloadObserver(
                                        file = file,
                                        fileAdapter = adapter,
                                        activity = activity,
                                        stopScroll = stopScroll,
                                    )
                                )
                            },
                        )
                    }
                    // An idle or failed file starts a new download and shows an info toast; any
                    // other state does nothing.
                    LoadState.STATE_IDLE,
                    LoadState.STATE_FAILED -> {
                        downloadFile(file = file).observe(
                            viewLifecycleOwner,
                            DownloadObserver(
                                file = file,
                                fileAdapter = adapter,
                                activity = activity,
                                stopScroll = stopScroll,
                            )
                        )
                        Toasty.info(
                            activity,
                            "جار تحميل الملف"
                        ).show()
                    }
                    else -> doNothing()
                }



            }
        )
    }

    /**
     * Starts a download through DownloadUtils and stores its LiveData in SchoolsApp.downloads
     * under the file's uuid, replacing any earlier entry with that key. The listener only
     * recolours the label: grey whenever progress is reported, red on error or cancel. Success and
     * error remove the map entry; cancel leaves it in place.
     */
    private fun downloadFile(file: ModelFile): LiveData<DownloadResponse> {
        val uuid = file.uuid
        val data = DownloadUtils.download(
            file,
            null,
            object : DownloadUtils.DownloadListener {
                override fun success() {
                    SchoolsApp.downloads.remove(uuid)
                }

                override fun error(e: Exception) {
                    SchoolsApp.downloads.remove(uuid)
                    openClose.setTextColorEx(iq.alkafeel.smartschools.customs.R.color.md_red400)
                }

                override fun progress(progress: Float) {
                    openClose.setTextColorEx(R.color.grey_400)
                }

                override fun canceled() {
                    super.canceled()
                    openClose.setTextColorEx(iq.alkafeel.smartschools.customs.R.color.md_red400)
                }

            },
        )

        SchoolsApp.downloads[uuid] = data

        return data!!
    }


}
