/*
 * Lists ModelFile items as GeneralFileView rows, colours each row by its extension and shows
 * download progress while its load state is running. Binding happens in ViewHolder.setData, which
 * fills the row and then calls GeneralFileView.setup with the adapter, activity, lifecycle owner,
 * scroll-stop callback and a delete handler. In this adapter that handler is where rows are
 * removed. Files with a positive id need confirmation and are reported through
 * addFilesToDeletedFiles, while other files are removed straight away.
 */
package iq.alkafeel.smartschools.ui.general.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.ui.general.widget.GeneralFileView
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.getFileColors
import iq.alkafeel.smartschools.utils.extension.setTextColorEx
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.file.FileUtils
import iq.alkafeel.smartschools.utils.widget.DialogsUtils

/**
 * addFilesToDeletedFiles is optional; when it is null, confirmed deletions still remove the row
 * but nothing is reported.
 */
class GeneralFileAdapter(
    context: Context,
    private val activity: Activity,
    private val viewLifecycleOwner: LifecycleOwner,
    private val modelFileType: ModelFileType,
    private val scId: String,
    private val stopScroll: () -> Unit,
    private val addFilesToDeletedFiles: ((id:Long) -> Unit)? = null,
) : RecyclerArrayAdapter<ModelFile>(context) {

    var showProgress: Boolean = false
    /**
     * Passed to each row on bind, so a change shows only on rows bound afterwards, for example
     * after the data set is refreshed.
     */
    var showDelete: Boolean = false

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ModelFile> {
        val view = GeneralFileView(context)
        return ViewHolder(view)
    }

    /**
     * Returns the model's id rather than the position, so an item keeps the same id wherever it
     * moves in the list.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    @SuppressLint("SetTextI18n")
    inner class ViewHolder(val generalFileView: GeneralFileView) :
        BaseViewHolder<ModelFile>(generalFileView) {

        override fun setData(data: ModelFile) {
            super.setData(data)
            generalFileView.title.text = data.fileName
            generalFileView.imageView.setImageDrawable(ContextCompat.getDrawable(context,
                FileUtils.getIcon(data.fileType)))

            generalFileView.ext.text = data.extension

            // pick color dynamically based on file extension
            val colors = data.extension.getFileColors()
            generalFileView.ext.setTextColor(ContextCompat.getColorStateList(generalFileView.ext.context, colors.primary))
            generalFileView.ext.backgroundTintList = ContextCompat.getColorStateList(generalFileView.ext.context, colors.secondary)
            generalFileView.openClose.setTextColor(ContextCompat.getColorStateList(generalFileView.openClose.context, colors.primary))
            generalFileView.downloadContainer.backgroundTintList = ContextCompat.getColorStateList(context, colors.secondary)
            generalFileView.downloadIcon.imageTintList = ContextCompat.getColorStateList(context, colors.primary)


            // if size equal 0 gone all Size views
            if(data.size == 0L){
                generalFileView.sizeTextView.gone()
                generalFileView.timeDivider.gone()
            }else{
                generalFileView.timeDivider.show()
                generalFileView.sizeTextView.show()
                generalFileView.sizeTextView.text = FileUtils.humanReadableByteCountBin(data.size)
            }
            // Only STATE_RUNNING shows the progress bars; any other state hides them. The
            // percentage label shows the progress converted with toInt().
            if(data.loadState == LoadState.STATE_RUNNING) {
                generalFileView.progressBar.visibility = View.VISIBLE
                generalFileView.progressBar.progress = data.progress.toInt()
            }else
                generalFileView.progressBar.visibility = View.GONE

            if(data.loadState == LoadState.STATE_RUNNING){
                generalFileView.downloadProgressBar.visibility = View.VISIBLE
                generalFileView.downloadProgressBar.progress = data.progress.toInt()
                generalFileView.downloadProgressBar.text = data.progress.toInt().toString()
                // The open/close text turns grey while a load is running and red in any other
                // state.
                generalFileView.openClose.setTextColorEx(R.color.grey_400)
            }
            else {
                generalFileView.downloadProgressBar.visibility = View.GONE
                generalFileView.openClose.setTextColorEx(iq.alkafeel.smartschools.customs.R.color.md_red400)
            }

            generalFileView.setup(data,showDelete,
                this@GeneralFileAdapter,
                this@GeneralFileAdapter.activity,
                this@GeneralFileAdapter.viewLifecycleOwner,
                this@GeneralFileAdapter.stopScroll
            ) {
                //handle delete files
                if (data.id > 0) {

                    DialogsUtils.confirm(this@GeneralFileAdapter.activity,
                        ContextCompat.getString(context,R.string.action_confirm),
                        "هل تريد حذف الملف ؟ لن تستطيع التراجع عن العملية بعد الحذف",
                        object : Dialogs.ConfirmDialogListener {
                            override fun onYes() {
                                // Only files with a positive id are reported to
                                // addFilesToDeletedFiles, once the user confirms.
                                addFilesToDeletedFiles?.invoke(data.id)
                                // The id is reported before this check, so it is passed on even
                                // when the position check then fails and no row is removed.
                                if (this@GeneralFileAdapter.count > dataPosition && dataPosition >= 0)
                                    this@GeneralFileAdapter.remove(dataPosition)
                            }

                            override fun onNo() {
                                doNothing()
                            }
                        }).show()
                } else {
                    // Files with an id of 0 or below are removed without a dialog and are not
                    // passed to addFilesToDeletedFiles.
                    if (this@GeneralFileAdapter.count > dataPosition && dataPosition >= 0)
                        this@GeneralFileAdapter.remove(dataPosition)
                }
            }
        }

    }


}
