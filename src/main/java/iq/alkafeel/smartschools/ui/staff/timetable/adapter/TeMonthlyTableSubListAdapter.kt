/*
 * Binds monthly timetable entries to list rows and strikes through entries whose exam time has
 * passed. The MonthlyTableFilter given to the adapter decides which fields go into which text
 * views. OnCreateViewHolder inflates one row layout per holder. Each Holder's setData fills the
 * texts, shows or hides the divider by the row's position in allData, and then calls
 * checkExpireExam, which only changes paint flags.
 */
package iq.alkafeel.smartschools.ui.staff.timetable.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeMonthlyTimeTableItem
import iq.alkafeel.smartschools.domain.staff.MonthlyTableFilter
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show

import java.util.Calendar

/**
 * The filter is fixed for the adapter's lifetime, so every row uses the same field layout; showing
 * another filter needs a new adapter.
 */
class TeMonthlyTableSubListAdapter(
    context: Context,
    objects: List<TeMonthlyTimeTableItem>,
    private val filter: MonthlyTableFilter
) : RecyclerArrayAdapter<TeMonthlyTimeTableItem>(context, objects) {

    private val layoutInflater = LayoutInflater.from(context)

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TeMonthlyTimeTableItem> {
        return Holder(layoutInflater.inflate(R.layout.te_list_monthly_table_item, parent, false))
    }

    inner class Holder(itemView: View) : BaseViewHolder<TeMonthlyTimeTableItem>(itemView) {
        var course: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.te_monthly_table_item_course)
        var date: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.te_monthly_table_item_date)
        var title: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.te_monthly_table_item_title)
        var dividing: View = itemView.findViewById<View>(R.id.dividing)

        override fun setData(data: TeMonthlyTimeTableItem) {
            super.setData(data)

            // Only the last row in allData hides its divider. Every other row shows it again,
            // because a recycled view may still have it hidden.
            if (dataPosition == allData.size-1) {
                dividing.gone()
            } else {
                dividing.show()
            }

            when(filter){
                MonthlyTableFilter.General -> {
                    course.text = data.courseName
                    title.text = data.title
                    date.text = data.date?.formatDateTimeWithDayName()
                }
                // Under Date, the date view holds the item's title and the title view holds its
                // type, so no formatted date is shown.
                MonthlyTableFilter.Date -> {
                    course.text = data.courseName
                    title.text = data.type
                    date.text = data.title
                }
                MonthlyTableFilter.Classes -> {
                    course.text = data.courseName
                    title.text = data.type
                    date.text = data.date?.formatDateTimeWithDayName()
                }
            }
            checkExpireExam(data)
        }

        private fun checkExpireExam(item: TeMonthlyTimeTableItem){

            val date = Calendar.getInstance()
            // A null date becomes epoch 0, a 1970 date, so the entry takes the past branch and is
            // struck through. Seconds are scaled to milliseconds and read in the device's default
            // time zone.
            date.timeInMillis = (item.date?.toEpochSecond()?.times(1000)) ?: 0

            val examDayOfYear = date.get(Calendar.DAY_OF_YEAR);
            val examYear: Int = date.get(Calendar.YEAR);

            val todayDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            val todayYear = Calendar.getInstance().get(Calendar.YEAR);
            val todayHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

            // The title is cleared first because the holder is reused. The upcoming branch only
            // clears course, so without this step a recycled title would stay struck through.
            title.paintFlags = title.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

            // An exam counts as upcoming until 16:00 on its own day
            if ((examDayOfYear == todayDayOfYear && todayHour < 16 || examDayOfYear > todayDayOfYear) && examYear == todayYear || examYear > todayYear) {
                // Course and title are struck through only once the exam is past. Day 40 of next
                // year counts as upcoming even though its day-of-year is lower than today's.
                course.paintFlags = course.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            } else {
                course.paintFlags = course.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                title.paintFlags = title.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }
}
