/*
 * Shows one timetable item per row with its title and formatted date, and strikes the title
 * through once the item is past. checkExpireExam compares the item's day of year and year with the
 * current clock, treating 16:00 as the end of the current day.
 */
package iq.alkafeel.smartschools.ui.student.monthly_time_table

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StMonthlyTableItem
import iq.alkafeel.smartschools.utils.extension.formatDate
import java.util.Calendar

class MonthlyTimeTableListAdapter(context: Context, objects: List<StMonthlyTableItem>) :
    RecyclerArrayAdapter<StMonthlyTableItem>(context, objects) {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    override fun OnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<StMonthlyTableItem> {
        return Holder(
            layoutInflater.inflate(
                R.layout.st_list_monthly_table_item,
                parent,
                false
            )
        )
    }

    inner class Holder(itemView: View) :
        BaseViewHolder<StMonthlyTableItem>(itemView) {
        var course: AppCompatTextView = itemView.findViewById(R.id.st_monthly_table_item_course)
        var date: AppCompatTextView = itemView.findViewById(R.id.st_monthly_table_item_date)
        override fun setData(data: StMonthlyTableItem?) {
            super.setData(data)
            if (data == null) return
            course.text = data.title
            date.text = data.date.formatDate()
            // The strike is set or cleared on every bind because a recycled row may still carry
            // the flag from an earlier item.
            checkExpireExam(data)
        }

        private fun checkExpireExam(data: StMonthlyTableItem) {
            val previewExam = Calendar.getInstance()
            // Seconds from toEpochSecond are multiplied by 1000 to get milliseconds for Calendar.
            previewExam.timeInMillis = data.date.toEpochSecond() * 1000
            val previewDay = previewExam[Calendar.DAY_OF_YEAR]
            val previewYY = previewExam[Calendar.YEAR]

            val currentDay = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
            val currentYY = Calendar.getInstance()[Calendar.YEAR]
            val currentDateTime = Calendar.getInstance()[Calendar.HOUR_OF_DAY]

            // The title is left unstruck when the item is today before 16:00, or on a later day of
            // this year, or in any later year. For example, at 17:00 on day 100, an item on day
            // 100 is struck, but one on day 101 or on day 5 of next year is not.
            if ((previewDay == currentDay && currentDateTime < 16//if is today && not passed
                        || previewDay > currentDay)//or for any next day
                && previewYY == currentYY//and on current year
                || previewYY > currentYY//or any next year
            ) {
                //remove strike
                course.paintFlags = course.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            } else {
                //apply strike
                course.paintFlags = course.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }
}
