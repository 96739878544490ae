/*
 * Shows a list of TeCourse rows in a RecyclerView. The DiffUtil callback given to
 * RecyclerListAdapter decides which rows changed between submitted lists. OnCreateViewHolder
 * inflates one te_list_class_course layout per row, and Holder writes the course title into it
 * when a row is bound.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import com.jude.easyrecyclerview.adapter.RecyclerListAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse

class EMClassesAdapter(context: Context) :
    RecyclerListAdapter<TeCourse>(context, object : DiffUtil.ItemCallback<TeCourse>() {
        /**
         * Two entries are treated as the same row when their ids match.
         */
        override fun areItemsTheSame(oldItem: TeCourse, newItem: TeCourse): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Contents also count as equal whenever ids match. An entry whose title changes but keeps
         * its id is therefore not rebound by the diff.
         */
        override fun areContentsTheSame(oldItem: TeCourse, newItem: TeCourse): Boolean {
            return oldItem.id == newItem.id
        }

    }) {
    // Created once from the constructor's context and reused for every row inflation.
    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeCourse> {
        // Passing parent with attachToRoot false lets the row use the parent's layout params while
        // RecyclerView does the attaching.
        return Holder(layoutInflater.inflate(R.layout.te_list_class_course, parent, false))
    }


    class Holder(itemView: View) : BaseViewHolder<TeCourse>(itemView) {
        var className = itemView.findViewById<AppCompatTextView>(R.id.className)
        var courseName = itemView.findViewById<AppCompatTextView>(R.id.courseName)
        /**
         * Binding only sets courseName from the item's title.
         */
        override fun setData(data: TeCourse) {
            super.setData(data)
            courseName.text = data.title
        }

    }

}
