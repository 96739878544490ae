package iq.alkafeel.smartschools.ui.student.school_calendar

import android.content.Context
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StSchoolCalendarItem
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.smartschools.utils.extension.toEpochSeconds

class SchoolCalendarListAdapter(context: Context) :
    RecyclerArrayAdapter<StSchoolCalendarItem>(context) {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StSchoolCalendarItem> {
        val view = layoutInflater.inflate(R.layout.st_list_calendar_item,parent,false)
        return Holder(view)
    }

    inner class Holder(itemView: View) : BaseViewHolder<StSchoolCalendarItem>(itemView) {

        var occasion: AppCompatTextView = `$`(R.id.st_calendar_item_occasion)
        var date: AppCompatTextView = `$`(R.id.st_calendar_item_date)

        override fun setData(data: StSchoolCalendarItem) {
            super.setData(data)
            occasion.text = data.occasion
            date.text = data.date?.formatDateTimeWithDayName()
            // Dates already passed are shown struck through
            val dateAfter = System.currentTimeMillis() > ((data.date?.toEpochSeconds() ?: 0L) * 1000)

            when {
                dateAfter -> { occasion.paintFlags=(occasion.paintFlags or STRIKE_THRU_TEXT_FLAG) }
                else -> { occasion.paintFlags = occasion.paintFlags and (STRIKE_THRU_TEXT_FLAG.inv()) }
            }

        }
    }

}
