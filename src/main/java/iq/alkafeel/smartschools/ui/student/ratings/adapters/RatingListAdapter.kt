/*
 * Binds StRating records to card rows in a RecyclerView, using DiffUtil callbacks given to the
 * base adapter that match items by id. OnCreateViewHolder inflates a row binding with one shared
 * inflater and wraps it in an inner Holder. Its setData fills in the rating text, formatted date,
 * optional note and an emoji image, then colors the card from the rating value. Tapping a row
 * hands its StRating to the onRatingItemClick lambda supplied at construction.
 */
package iq.alkafeel.smartschools.ui.student.ratings.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil

import com.jude.easyrecyclerview.adapter.RecyclerListAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.data.local.entities.student.StRating
import iq.alkafeel.smartschools.databinding.StListRatingItemBinding
import iq.alkafeel.smartschools.utils.extension.formatDate
import iq.alkafeel.smartschools.utils.extension.getColorsFromRating
import iq.alkafeel.smartschools.utils.extension.getDpInt
import iq.alkafeel.smartschools.utils.extension.getEmojiFromRating
import iq.alkafeel.smartschools.utils.extension.invisible
import iq.alkafeel.smartschools.utils.extension.setBackgroundTintColor
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.utils.GlideUtils

class RatingListAdapter(
    context: Context,
    val onRatingItemClick: (StRating) -> Unit
) :
    RecyclerListAdapter<StRating>(
        context,
        object : DiffUtil.ItemCallback<StRating>() {
            /**
             * Two ratings count as the same row when their ids are equal, which is how old and new
             * entries are paired on list updates.
             */
            override fun areItemsTheSame(oldItem: StRating, newItem: StRating): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: StRating, newItem: StRating): Boolean = oldItem.id == newItem.id
        }
    ) {

    // Built once from the constructor context and reused for every row.
    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)


    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StRating> {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent only
        // supplies layout params.
        val binding = StListRatingItemBinding.inflate(layoutInflater, parent, false)
        return Holder(binding)
    }

    inner class Holder(val binding: StListRatingItemBinding) :
        BaseViewHolder<StRating>(binding.root) {

        override fun setData(data: StRating) {
            super.setData(data)
            binding.txtRating.text = data.rating
            binding.txtDate.text = data.createdAt?.formatDate()
            // The note's visibility is set on both branches because rows are recycled, and a
            // previous item's state would otherwise carry over.
            if (!data.note.isNullOrEmpty()) {
                binding.txtNote.show()
                binding.txtNote.text = data.note
            } else {
                binding.txtNote.invisible()
            }

            var emojiIcon = data.rating.getEmojiFromRating()
            GlideUtils.loadImage(
                null,
                binding.imojiIcon,
                emojiIcon,
                emojiIcon,
                null,
                false
            )
            // The listener is replaced on each bind so a tap reports the item now shown, not one
            // the recycled view held before.
            binding.root.setOnClickListener {
                onRatingItemClick(data)
            }
            binding.root.strokeWidth = getDpInt(1)
            // The returned pair's first color tints the card background and its second colors both
            // the stroke and the rating text; when rating is null or no pair is returned, the
            // colors stay as the reused view had them.
            data.rating?.getColorsFromRating()?.run {
                context?.let { ctx ->
                    binding.root.setBackgroundTintColor(ContextCompat.getColor(ctx, first))
                    binding.root.setStrokeColor(ContextCompat.getColor(ctx, second))
                    binding.txtRating.setTextColor(ContextCompat.getColor(ctx, second))
                }
            }


        }
    }


}
