/*
 * Binds attendance records into list rows that show the date, who recorded the entry, what kind it
 * is and how many lessons it covers. The row's status strip is red for absences and blue for
 * leaves. A waiting indicator is shown or hidden from the record's flag. Tapping the more button
 * or long-pressing the row sends the button view, the row's data position and the record to the
 * caller's onPopupMenuClick callback, so the caller builds the popup menu itself.
 */
package iq.alkafeel.smartschools.ui.staff.attendance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem
import iq.alkafeel.smartschools.databinding.TeAbsenceDetailsListItemBinding
import iq.alkafeel.smartschools.utils.AttendanceType
import iq.alkafeel.smartschools.utils.extension.formatDate
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show

class AttendanceItemAdapter(
    context: Context,
    private val onPopupMenuClick: (View, Int, TeAttendanceItem) -> Unit,
) :
    RecyclerArrayAdapter<TeAttendanceItem>(context) {
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeAttendanceItem> {
        return ViewHolder(
            TeAbsenceDetailsListItemBinding.inflate(
                LayoutInflater.from(
                    parent!!.context
                ), parent, false
            ), onPopupMenuClick
        )
    }

    /**
     * It is an inner class, so the parent adapter's context is available for resources and colours
     * inside setData.
     */
    inner class ViewHolder(
        private val binding: TeAbsenceDetailsListItemBinding,
        private val onPopupMenuClick: (View, Int, TeAttendanceItem) -> Unit
    ) :
        BaseViewHolder<TeAttendanceItem>(binding.root) {
        override fun setData(data: TeAttendanceItem) {
            super.setData(data)

            binding.attendanceDate.text = data.date?.formatDate()
            // An isAdmin value of 1 labels the entry as made by the administration; any other
            // value shows the staff name.
            if (data.isAdmin == 1)
                binding.attendanceUser.text = "المشـرف ¦ الإدارة"
            else
                binding.attendanceUser.text = "المشـرف ¦ ${data.stuffName}"

            if (data.type == AttendanceType.ABSENT) {
                // A positive lessons count indexes R.array.absence_number directly. For example,
                // lessons = 2 appends array element 2 to the absence prefix. A value of 0 or less
                // gives the whole-day text instead.
                if (data.lessons > 0)
                    binding.attendanceLessons.text =
                        "غياب ل" + context.resources.getStringArray(R.array.absence_number)[data.lessons]
                else binding.attendanceLessons.text = "غياب ليوم كامل"

                binding.rightStatusCard.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        iq.alkafeel.smartschools.customs.R.color.md_red400
                    )
                )
            } else if (data.type == AttendanceType.LEAVE) {
                // This is the same lesson lookup as for absences, with the leave prefix and the
                // leave whole-day text.
                if (data.lessons > 0)
                    binding.attendanceLessons.text =
                        "مجاز ل" + context.resources.getStringArray(R.array.absence_number)[data.lessons]
                else
                    binding.attendanceLessons.text = "مجاز ليوم كامل"

                binding.rightStatusCard.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        iq.alkafeel.smartschools.customs.R.color.md_blue400
                    )
                )
            }

            // The waiting indicator is set on every bind so recycled rows do not keep the previous
            // record's state.
            if (data.waiting) {
                binding.waiting.show()
            } else binding.waiting.gone()

            // Popup menu on the more button click
            binding.menuMore.setOnClickListener {
                // dataPosition is the holder's position in the adapter's data list, handed over so
                // the caller can change or remove that exact record.
                onPopupMenuClick.invoke(
                    binding.menuMore,
                    dataPosition,
                    data
                )
            }
            // A long press routes through the more button, so both gestures open the same menu.
            // performClick's Boolean result serves as the long-click-consumed value.
            binding.root.setOnLongClickListener {
                binding.menuMore.performClick()
            }
        }
    }
}
