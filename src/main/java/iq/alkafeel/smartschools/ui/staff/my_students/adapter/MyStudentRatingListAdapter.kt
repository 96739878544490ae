/*
 * Shows TeRating entries as cards with the rating text, a formatted date and an optional note,
 * coloured by rating value. OnCreateViewHolder inflates a row binding into Holder, and
 * Holder.setData fills the texts, sets a stroke width from getDpInt(1), applies colours looked up
 * from the rating and wires a click that hands the entry to onItemClickListener.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.data.local.entities.staff.TeRating
import iq.alkafeel.smartschools.databinding.TeListRatingItemBinding
import iq.alkafeel.smartschools.utils.extension.formatDate
import iq.alkafeel.smartschools.utils.extension.getColorsFromRating
import iq.alkafeel.smartschools.utils.extension.getDpInt
import iq.alkafeel.smartschools.utils.extension.invisible
import iq.alkafeel.smartschools.utils.extension.setBackgroundTintColor
import iq.alkafeel.smartschools.utils.extension.show

class MyStudentRatingListAdapter(
    context: Context,
    val onItemClickListener: (TeRating) -> Unit
) : RecyclerArrayAdapter<TeRating>(context){

    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeRating> {
        val binding = TeListRatingItemBinding.inflate(layoutInflater, parent, false)
        return Holder(binding)
    }

    inner class Holder(
        val binding: TeListRatingItemBinding
    ) : BaseViewHolder<TeRating>(binding.root){
        override fun setData(data: TeRating) {
            super.setData(data)
            with(binding){
                txtRating.text = data.rating
                txtDate.text = data.createdAt?.formatDate()

                // A null or empty note hides the note view, and any other value shows it with the
                // text, so a recycled card never keeps the previous entry's note.
                data.note.let {
                    if (it.isNullOrEmpty()) txtNote.invisible()
                    else{
                        txtNote.show()
                        txtNote.text = data.note
                    }
                }
            }
            // The stroke width is set before the colour step, so every card gets it even when its
            // rating is null and no colours are applied.
            binding.root.strokeWidth = getDpInt(1)
            // Colour the card by rating; without a context nothing further is bound
            data.rating?.let {
                // getColorsFromRating yields a pair of colour resource ids: the first tints the
                // card background, the second is used for both the stroke and the rating text.
                it.getColorsFromRating()
            }?.let {
                binding.root.setBackgroundTintColor(ContextCompat.getColor(context ?: return, it.first))
                binding.root.strokeColor = ContextCompat.getColor(context, it.second)
                binding.txtRating.setTextColor(ContextCompat.getColor(context, it.second))
            }
            // The listener is replaced on each bind, so a click always passes the entry this
            // holder currently shows.
            binding.root.setOnClickListener { onItemClickListener.invoke(data) }
        }
    }
}
