/*
 * Binds attendance records to list rows and forwards taps on a row to two callbacks supplied by
 * the caller. The adapter passes those callbacks into each holder it creates. setData picks the
 * label text, tint and card colour from the record's type, formats the date and turns the lesson
 * count into fixed text. It shows the details note only when details are present.
 */
package iq.alkafeel.smartschools.ui.student.attendance.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.customs.R
import iq.alkafeel.smartschools.data.local.entities.student.StAttendance
import iq.alkafeel.smartschools.databinding.StListAbsenceItemBinding
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.setBackgroundTintColor
import iq.alkafeel.smartschools.utils.extension.show

class AttendanceListAdapter(
    context: Context,
    private val onClick: ((StAttendance) -> Unit),
    private val onLongClick: ((StAttendance) -> Unit),
) : RecyclerArrayAdapter<StAttendance>(context) {


    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StAttendance> {
        // Inflates with the adapter's context; attachToRoot is false so the RecyclerView adds the
        // row itself.
        val binding = StListAbsenceItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return Holder(binding, onClick, onLongClick)
    }

    inner class Holder(
        private val binding: StListAbsenceItemBinding,
        private val onClick: (StAttendance) -> Unit,
        private val onLongClick: (StAttendance) -> Unit,
    ) : BaseViewHolder<StAttendance>(binding.root) {

        override fun setData(data: StAttendance) {
            super.setData(data)

            // Type 1 and 2 fill the label, lessons and a coloured card; any other type sets the
            // date and a grey card and hides the label and lessons.
            when (data.type) {
                // absence
                1 -> {
                    // Shown again here because a recycled holder may have had them hidden by the
                    // fallback branch.
                    binding.label.show()
                    binding.lessons.show()
                    binding.label.text = "غياب"
                    // A null context exits setData entirely, so the date, lessons, card colour,
                    // note and click listeners are not set on this bind.
                    val context = context ?: return
                    binding.label.setBackgroundTintColor(
                        ContextCompat.getColor(context, iq.alkafeel.smartschools.R.color.red_16)
                    )
                    binding.attendanceDate.text = data.date.formatDateTimeWithDayName()
                    binding.lessons.text = convertLessonsToString(data.lessons)
                    binding.rightStatusCard.setBackgroundColor(ContextCompat.getColor(context, R.color.md_red400))
                }

                // leave
                2 -> {
                    binding.label.show()
                    binding.lessons.show()
                    binding.label.text = "اجازة"
                    val context = context ?: return
                    binding.label.setBackgroundTintColor(
                        ContextCompat.getColor(context, iq.alkafeel.smartschools.R.color.green_16)
                    )
                    binding.attendanceDate.text = data.date.formatDateTimeWithDayName()
                    binding.lessons.text = convertLessonsToString(data.lessons)
                    binding.rightStatusCard.setBackgroundColor(ContextCompat.getColor(context, R.color.md_blue400))
                }

                else -> {
                    binding.label.gone()
                    binding.lessons.gone()
                    // Any type other than 1 or 2, for example 0 or 3, lands here, and the date
                    // still goes through the string template.
                    binding.attendanceDate.text = "${data.date.formatDateTimeWithDayName()}"
                    binding.rightStatusCard.setBackgroundColor(ContextCompat.getColor(context, R.color.md_grey400))
                }
            }

            // Null or empty details hide the note; otherwise the details' toString text is shown.
            if (data.details.isNullOrEmpty()) {
                binding.attendanceNote.gone()
            } else {
                binding.attendanceNote.show()
                binding.attendanceNote.text = data.details.toString()
            }

            // Listeners are replaced on every bind, so a recycled row calls back with the record
            // it currently shows.
            binding.layoutClickable.setOnClickListener {
                onClick(data)
            }

            binding.layoutClickable.setOnLongClickListener {
                onLongClick(data)
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                true
            }
        }


        /**
         * Counts 1 through 7 each map to their own fixed text; 0, negatives and anything above 7
         * all fall to the last string, so 8 gives the same text as 0.
         */
        private fun convertLessonsToString(lessons: Int) = when (lessons) {
            1 -> "درس واحد"
            2 -> "درسين"
            3 -> "ثلاث دروس"
            4 -> "اربعة دروس"
            5 -> "خمسة دروس"
            6 -> "ستة دروس"
            7 -> "سبعة دروس"
            else -> "يوم كامل"
        }
    }

}
