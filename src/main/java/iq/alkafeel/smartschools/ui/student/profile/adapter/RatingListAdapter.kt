/*
 * Lists a student's latest ratings as cards, each showing a subject label and its rating text.
 * Holder picks the card background from the rating string. Seven fixed strings each map to their
 * own colour resource, and any other value falls back to grey.
 */
package iq.alkafeel.smartschools.ui.student.profile.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StRating

/**
 * student last rate adapter
 */
class RatingListAdapter(context: Context?, objects: MutableList<StRating>):
        RecyclerArrayAdapter<StRating>(context, objects) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StRating> {
        return Holder(parent, R.layout.st_list_last_rating_item)
    }

    /**
     * The layout's root view must be a CardView, because setData casts itemView to one in every
     * branch.
     */
    inner class Holder(parent: ViewGroup?, res: Int): BaseViewHolder<StRating>(parent, res) {
        var rating: AppCompatTextView = itemView.findViewById(R.id.rating)
        var label: AppCompatTextView = itemView.findViewById(R.id.label)

        override fun setData(data: StRating) {
            // Both texts are set before the colour is chosen, so they appear even when the colour
            // step returns early.
            label.text = data.mainViewSubItemTitle
            rating.text = data.rating

            // The match is on the exact stored string, so extra spaces or a different spelling
            // fall to the grey branch, and the two-word strings are separate cases from their
            // one-word forms. In each branch a null context makes the elvis return leave setData
            // before any colour is set, so the card keeps the background it already had.
            when (data.rating) {
                "ضعيف" -> {
                    (itemView as CardView).setCardBackgroundColor(
                        context?.let { ContextCompat.getColor(it, R.color.red_x1_16) } ?: return)
                }
                "مقبول" -> {
                    (itemView as CardView).setCardBackgroundColor(
                        context?.let { ContextCompat.getColor(it, R.color.orange_16) } ?: return)
                }
                "متوسط" -> {
                    (itemView as CardView).setCardBackgroundColor(
                        context?.let { ContextCompat.getColor(it, R.color.yellow_16) } ?: return)
                }
                "جيد" -> {
                    (itemView as CardView).setCardBackgroundColor(
                        context?.let { ContextCompat.getColor(it, R.color.blue_16) } ?: return)
                }
                "جيد جدا" -> {
                    (itemView as CardView).setCardBackgroundColor(
                        context?.let { ContextCompat.getColor(it, R.color.green_x1_16) } ?: return)
                }
                "ممتاز" -> {
                    (itemView as CardView).setCardBackgroundColor(
                        context?.let { ContextCompat.getColor(it, R.color.green_16) } ?: return)
                }
                "ضعيف جدا" -> {
                    (itemView as CardView).setCardBackgroundColor(
                        context?.let { ContextCompat.getColor(it, R.color.red_16) } ?: return)
                }
                else -> {
                    (itemView as CardView).setCardBackgroundColor(
                        context?.let { ContextCompat.getColor(it, R.color.grey_16) } ?: return)
                }
            }

        }
    }
}
