/*
 * Lists article images: each row shows its file's preview URL and hands its image view the
 * original URLs of all files in files, plus its own position.
 */
package iq.alkafeel.smartschools.ui.general.article

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.databinding.StArticleReadImagesItemBinding

class ArticleImagesAdapter(
    context: Context?,
    val activity:Activity
):RecyclerArrayAdapter<ModelFile>(context) {
    /**
     * Set by the caller apart from the adapter items; while it is empty, rows pass an empty URL
     * list.
     */
    var files = listOf<ModelFile>()
    inner class Holder(val binding:StArticleReadImagesItemBinding):
        BaseViewHolder<ModelFile>(binding.root){
        override fun setData(data: ModelFile) {
            super.setData(data)
            val urlList = files.map { it.originalUrl }
            // The position indexes urlList, so files must match the adapter items in order.
            binding.imageView.setData(activity,
                urlList, absoluteAdapterPosition,
                data.previewUrl,true){
            }
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ModelFile> {
        val binding = StArticleReadImagesItemBinding
            .inflate(LayoutInflater.from(context),parent,false)
        return Holder(binding)
    }

}
