/*
 * Shows one day's timetable rows, each with the lesson order, class title and course title,
 * through a view binding created for each holder.
 */
package iq.alkafeel.smartschools.ui.staff.timetable.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.data.local.entities.staff.TeTimeTableItem
import iq.alkafeel.smartschools.databinding.TeTimetableRowBinding
import iq.alkafeel.smartschools.utils.extension.toArabicOrdinal

class TeTimeTableAdapter(context: Context) : RecyclerArrayAdapter<TeTimeTableItem>(context) {
    /**
     * run makes the binding the receiver, so each anonymous holder's setData writes to the views
     * of the binding it was built with.
     */
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeTimeTableItem> =
        TeTimetableRowBinding.inflate(LayoutInflater.from(parent?.context),parent,false).run {
            object : BaseViewHolder<TeTimeTableItem>(root) {
                override fun setData(data: TeTimeTableItem) {
                    super.setData(data)
                    orderTimetable.text = data.orderNo.toArabicOrdinal()
                    classnameTimetable.text = data.teClass.title
                    // A null course title shows the literal text "null".
                    coursenameTimetable.text = data.course.title ?: "null"
                }
            }
        }
}
