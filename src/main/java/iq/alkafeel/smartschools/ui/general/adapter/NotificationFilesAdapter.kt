/*
 * Shows each ModelFile as a DownloadItem row. Each row receives the activity as its view model
 * owner, every originalUrl from the separate urls list, its own position and its file's
 * previewUrl.
 */
package iq.alkafeel.smartschools.ui.general.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.filesloader.DownloadItem
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile

class NotificationFilesAdapter(
    private val mContext: Context,
    val activity: FragmentActivity
) : RecyclerArrayAdapter<ModelFile>(mContext) {

    /**
     * Read at each bind, so it has to be set before rows are bound. A row's dataPosition is passed
     * as an index alongside this list, not alongside the adapter's own items.
     */
    var urls: List<ModelFile> = listOf()

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ModelFile> {
        return ImageViewHolder(DownloadItem(context))
    }

    inner class ImageViewHolder(val parent: View) : BaseViewHolder<ModelFile>(parent) {

        override fun setData(file: ModelFile) {
            (itemView as DownloadItem)
                .setViewModelOwner(activity)
                .setUrls(activity,urls.map { it.originalUrl },dataPosition,file.previewUrl)
        }
    }
}
