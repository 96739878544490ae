/*
 * Shows ModelFile attachments as image tiles with an upload progress overlay and a delete button.
 * Besides the adapter's own items, the adapter keeps a separate urls list. Every holder hands that
 * whole list and its own position to the image view, so the caller must keep urls in step with the
 * adapter's data. Deleting a tile removes it from both lists.
 */
package iq.alkafeel.smartschools.ui.staff.alerts.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.net.toUri
import androidx.lifecycle.LifecycleOwner

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.databinding.TeNewnotiImagesItemBinding
import iq.alkafeel.smartschools.utils.LoadState

class NewNotificationImageAdapter(private val activity: Activity): RecyclerArrayAdapter<ModelFile>(activity) {
    /**
     * Filled by the caller. It is expected to match the adapter items in order, because
     * absoluteAdapterPosition is passed as the index into it.
     */
    var urls: MutableList<ModelFile> = mutableListOf()

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ModelFile> {
        return Holder(TeNewnotiImagesItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    inner class Holder(val binding:TeNewnotiImagesItemBinding): BaseViewHolder<ModelFile>(binding.root){
        override fun setData(data: ModelFile) {
            super.setData(data)

            // The cast throws ClassCastException if the Activity given to the adapter is not a
            // LifecycleOwner.
            binding.imageView.setViewModelOwner(activity as LifecycleOwner).setUris(activity,
                urls.map { it.filePath.toUri() },
                absoluteAdapterPosition,
                data.filePath.toUri())

            // The overlay appears only while the upload is running. The text shows progress as
            // stored, while toInt drops any fraction for the bar.
            if (data.loadState == LoadState.STATE_RUNNING){
                binding.uploadProgressBar.visibility = View.VISIBLE
                binding.uploadProgressBar.setText("${data.progress} %")
                binding.uploadProgressBar.progress = data.progress.toInt()
            } else binding.uploadProgressBar.visibility = View.GONE

            // The file is removed from urls by equality and from the adapter by its data position,
            // so neither list is left holding a deleted file.
            binding.deleteimage.setOnClickListener {
                urls.remove(data)
                remove(dataPosition)
            }

        }
    }
}
