/*
 * Binds one student mark into a daily mark card: it tints the card and toggles a badge from the
 * numeric mark, fills the name, note, date and degree texts, and sets a click that reports the
 * position, the mark and an audio resource. setData runs changeCardColor first because the color
 * it returns is later passed to getMarkAudio for the click callback. Text-valued exams hide the
 * maximum and show the mark text instead of the number.
 */
package iq.alkafeel.smartschools.ui.student.marks.viewHolder

import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.data.local.entities.student.StMark
import iq.alkafeel.smartschools.databinding.StListMarkDailyItemBinding
import iq.alkafeel.smartschools.utils.MarkType
import iq.alkafeel.smartschools.utils.extension.formatDate
import iq.alkafeel.smartschools.utils.extension.getMarkAudio
import iq.alkafeel.smartschools.utils.extension.getMarkColor
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.setBackgroundTint
import iq.alkafeel.smartschools.utils.extension.show

class StringAndNumberMarkTypeHolder(
    val binding: StListMarkDailyItemBinding,
    private val clickAction: (pos: Int, item: StMark, soundNameRes: Int) -> Unit,
    private val markParentType: Int
) : BaseViewHolder<StMark>(binding.root) {

    override fun setData(data: StMark) {
        super.setData(data)
        binding.apply {
            //visibilities
            stMarkItemMax.show()
            stMarkItemYourDegree.show()

            // Requires a non-null exam; a null exam throws here before any text is set.
            val color =
                changeCardColor(data.markValue, data.exam!!.passDegree, data.exam!!.maxDegree)
            stMarkItemExamNote.text = data.note
            stMarkItemExamDate.text = data.createdAt?.formatDate()

            // A parent type of 0 shows the course title; any other type shows the exam type title,
            // with a dash and the month title appended when the month has one.
            stMarkItemName.text = if (markParentType == 0) {
                data.exam!!.course?.title ?: ""
            } else {
                if (data.exam?.month?.title != null) {
                    data.exam!!.examType.title + "-" + data.exam!!.month?.title
                } else
                    data.exam!!.examType.title
            }
            stMarkItemMax.text =
                if (data.exam?.markType == MarkType.TEXT_VALUE) {
                    stMarkItemMax.gone()
                    ""
                } else
                    " من ${data.exam!!.maxDegree}"

            stMarkItemYourDegree.text =
                if (data.exam?.markType == MarkType.TEXT_VALUE) {
                    data.mark
                } else
                    data.markValue.toString()

            // dataPosition is read when the card is clicked, not when it is bound.
            itemView.setOnClickListener {
                clickAction.invoke(
                    dataPosition,
                    data,
                    getMarkAudio(color)
                )
            }
        }
    }

    /**
     * Tints the card with the color getMarkColor derives from the max, pass and actual degree. The
     * badge shows only when the mark equals the max exactly, so 100.0 of 100 shows it and 99.5
     * hides it.
     */
    private fun changeCardColor(value: Double, passDegree: Int, maxDegree: Int): Int {
        val color = getMarkColor(maxDegree, passDegree.toDouble(), value)

        binding.markContainer.setBackgroundTint(color)
        if (value == maxDegree.toDouble()) {
            binding.stMarkItemBadge.show()
        } else {
            binding.stMarkItemBadge.gone()
        }
        return color

    }
}
