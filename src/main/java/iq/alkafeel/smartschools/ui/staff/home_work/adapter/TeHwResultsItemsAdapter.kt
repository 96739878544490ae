/*
 * Binds each homework answer to a list row that shows the student's name, the formatted answer
 * date, a rating label and a coloured status strip. RecyclerArrayAdapter calls OnCreateViewHolder
 * to inflate a row binding and wrap it in Holder. Holder.setData then fills that binding from one
 * TeHomeworkAnswer. The rating integer drives both the label and the strip colour. The constructor
 * builds a seven-slot colour table once from the context, and setHomework stores the homework the
 * answers belong to.
 */
package iq.alkafeel.smartschools.ui.staff.home_work.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer
import iq.alkafeel.smartschools.databinding.TeListHwAnswerItemBinding
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.formatDateTime
import iq.alkafeel.smartschools.utils.extension.getItemStateColor
import iq.alkafeel.smartschools.utils.extension.setTextColorEx

class TeHwResultsItemsAdapter(context: Context) : RecyclerArrayAdapter<TeHomeworkAnswer>(context) {

    /**
     * Seven slots, one for each rating from 0 to 6. Slot 0 holds the neutral grey, and slots 1 to
     * 6 come from getItemStateColor.
     */
    private val ratingColors = IntArray(7)
    private var homework: TeHomework? = null


    init {
        ratingColors[0] = ContextCompat.getColor(context, R.color.black_white_54)
        ratingColors[1] = context.getItemStateColor(1)
        ratingColors[2] = context.getItemStateColor(2)
        // Slot 3 takes state colour 0 rather than 3, unlike the slots around it.
        ratingColors[3] = context.getItemStateColor(0)
        ratingColors[4] = context.getItemStateColor(4)
        ratingColors[5] = context.getItemStateColor(5)
        ratingColors[6] = context.getItemStateColor(6)
    }

    /**
     * attachToRoot is false, so the RecyclerView attaches the row itself.
     */
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TeHomeworkAnswer> {
        val binding =
            TeListHwAnswerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    private inner class Holder(private val binding: TeListHwAnswerItemBinding) :
        BaseViewHolder<TeHomeworkAnswer>(binding.root) {

        override fun setData(item: TeHomeworkAnswer) {
            super.setData(item)
            binding.apply {
                name.text = item.studentName
                date.text = item.date.formatDateTime()


                // The rating is the direct index into Constant.HW_RATINGS, so rating 3 shows the
                // entry at index 3. Only this branch sets the label to VISIBLE.
                if (item.rating > 0) {
                    rating.visibility = View.VISIBLE
                    rating.text = Constant.HW_RATINGS[item.rating]
                } else if (item.rating == 0) {
                    // Zero and negative ratings both get the same placeholder text in neutral
                    // grey.
                    rating.text = "بدون تقييم"
                    rating.setTextColorEx(R.color.black_white_54)
                } else {
                    rating.text = "بدون تقييم"
                    rating.setTextColorEx(R.color.black_white_54)
                }
                // Status strip colour follows the rating value
                when {
                    (item.rating < 1) -> {
                        // Any rating below 1, negatives included, takes state colour 0. Ratings 1
                        // to 6 take the state colour of the same number. A rating above 6 matches
                        // no branch and leaves the strip background as it already was.
                        rightStatusCard.setBackgroundColor(context.getItemStateColor(0))
                    }
                    (item.rating == 1) -> {
                        rightStatusCard.setBackgroundColor(context.getItemStateColor(1))
                    }
                    (item.rating == 2) -> {
                        rightStatusCard.setBackgroundColor(context.getItemStateColor(2))
                    }
                    (item.rating == 3) -> {
                        rightStatusCard.setBackgroundColor(context.getItemStateColor(3))
                    }
                    (item.rating == 4) -> {
                        rightStatusCard.setBackgroundColor(context.getItemStateColor(4))
                    }
                    (item.rating == 5) -> {
                        rightStatusCard.setBackgroundColor(context.getItemStateColor(5))
                    }
                    (item.rating == 6) -> {
                        rightStatusCard.setBackgroundColor(context.getItemStateColor(6))
                    }
                }


            }


        }
    }

    /**
     * Replaces any earlier homework, and null is accepted.
     */
    fun setHomework(homework: TeHomework?) {
        this.homework = homework
    }

}
