/*
 * Shows the images attached to a quiz question, with one row per ModelFile. A row shows an
 * uploaded image when originalUrl is set, or a file chosen on the device when filePath and name
 * are set. Otherwise, in the first position, it shows an add-photo tile that calls
 * chooseImageView. Deleting an uploaded image first reports it through deleteImageView and then
 * removes the row, while a local file is only removed. When isQuizStarted is true, delete buttons
 * are hidden and the add tile gets no click action.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.adapter

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.databinding.TeQuestionImageBinding
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.utils.image_handler.OpenImageView

class ImagesAdapter(
    private val context: Activity,
    private val isQuizStarted: Boolean,
    private val chooseImageView: () -> Unit,
    private val deleteImageView: (ModelFile) -> Unit
) : RecyclerArrayAdapter<ModelFile>(context) {
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<ModelFile> {
        val binding = TeQuestionImageBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(context, binding, chooseImageView, deleteImageView)
    }

    inner class ViewHolder(
        private val context: Activity,
        private val binding: TeQuestionImageBinding,
        private val chooseImageView: () -> Unit,
        private val deleteImageView: (ModelFile) -> Unit
    ) : BaseViewHolder<ModelFile>(binding.root) {

        override fun setData(data: ModelFile) {
            super.setData(data)

            // Holders are reused, so each bind resets the listener, delete button and background
            // before one case sets its own.
            binding.imageView.setOnClickListener(null)
            binding.deleteImage.visibility = View.VISIBLE
            binding.imageView.background = null

            when {
                // Cases are checked in order, so a file with both originalUrl and filePath is
                // shown as uploaded.
                data.originalUrl != null -> {
                    (binding.imageView as OpenImageView).setData(
                        context,
                        data.previewUrl,
                        data.originalUrl,
                        isOpenable = true
                    ) {}
                    binding.deleteImage.setOnClickListener {
                        // The callback receives the file before the row is removed, so the caller
                        // can act on the server copy.
                        deleteImageView.invoke(data)
                        remove(dataPosition)
                    }
                }
                data.filePath != null && data.name != null -> {
                    (binding.imageView as OpenImageView).setUriData(context, Uri.parse(data.filePath!!)) {}
                    binding.deleteImage.setOnClickListener {
                        remove(dataPosition)
                    }
                }
                // Only the first item without URL or path becomes the add tile; any later such
                // item matches no case and keeps the reset state.
                dataPosition == 0 -> {
                    if (!isQuizStarted) {
                        binding.imageView.imageView.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context,
                                R.drawable.ic_outline_add_a_photo
                            )
                        )
                        binding.imageView.imageView.background = AppCompatResources.getDrawable(
                            context,
                            R.drawable.st_bg_border_l
                        )
                        binding.imageView.imageView.setOnClickListener {
                            chooseImageView.invoke()
                        }
                    }
                    // The add tile never shows a delete button, even before the quiz starts.
                    binding.deleteImage.visibility = View.GONE
                }
            }
            // Applied after the cases so it overrides the VISIBLE set at the top for every kind of
            // row.
            if (isQuizStarted) binding.deleteImage.gone()
        }
    }
}
