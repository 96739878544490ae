/*
 * Binds articles to list rows showing title, update date, preview image and, when a callback is
 * present, one clickable chip per category. Each holder fills its row binding in setData and
 * resets views that a reused row could still hold; chip clicks go to the MainCallbacks passed to
 * the constructor.
 */
package iq.alkafeel.smartschools.ui.general.article

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.customs.R
import iq.alkafeel.smartschools.data.local.entities.general.Article
import iq.alkafeel.smartschools.databinding.StListArticleItemBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.utils.date.ZonedDateTimeUtils
import iq.alkafeel.smartschools.utils.extension.addRecipientChip
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.utils.GlideUtils

/**
 * The item list starts empty, and with a null mainCallbacks no row shows categories.
 */
class ArticlesListAdapter(context: Context?, private val mainCallbacks: MainCallbacks?) : RecyclerArrayAdapter<Article>(context, mutableListOf<Article>()){

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Article> {
        val binding = StListArticleItemBinding.inflate(layoutInflater, parent, false)
        return Holder(binding)
    }

    inner class Holder(val binding: StListArticleItemBinding) : BaseViewHolder<Article>(binding.root){

        override fun setData(data: Article?) {
            super.setData(data)
            data?.let {
                binding.stArticleItemTitle.text = it.title
                binding.stArticleItemDate.text = ZonedDateTimeUtils.formatDateTime(it.updatedAt, null)
                // The placeholder is set first so a reused row does not keep the previous
                // article's picture while the new one loads.
                binding.stArticleItemImage.setImageResource(R.drawable.ic_image_error_placeholder)
                GlideUtils.loadImage(data.imageUrl?.previewUrl, binding.stArticleItemImage, R.drawable.ic_image_error_placeholder, R.drawable.ic_image_error_placeholder)

                // Categories show only when there is a callback and at least one category;
                // otherwise the label is hidden and old chips are cleared.
                if(mainCallbacks != null && data.cats != null && !data.cats.isEmpty()) {
                    binding.stArticleItemCatLabel.visibility = View.VISIBLE
                    // Clearing first stops chips from an earlier bound article from piling up.
                    binding.articleCatChipGroup.removeAllViews()
                    if (data.cats != null && !data.cats.isEmpty()) {
                        // The label text is replaced only when there is more than one category.
                        if(data.cats.size > 1) binding.stArticleItemCatLabel.text = "الأقسام"
                        binding.articleCatChipGroup.show()
                        binding.articleCatChipGroup.layoutDirection = View.LAYOUT_DIRECTION_RTL
                        // Each chip's click passes its own category to onArticleCatClicked.
                        data.cats.forEach { cat ->
                            binding.articleCatChipGroup.addRecipientChip(cat.title, onChipClicked = {
                                mainCallbacks.onArticleCatClicked(cat)
                            })
                        }
                    } else {
                        binding.articleCatChipGroup.gone()
                    }
                } else {
                    binding.stArticleItemCatLabel.visibility = View.GONE
                    binding.articleCatChipGroup.removeAllViews()
                    binding.articleCatChipGroup.gone()
                }
            }
        }
    }
}
