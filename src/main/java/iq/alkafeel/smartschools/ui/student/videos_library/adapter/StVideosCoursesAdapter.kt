/*
 * Lists video courses, each showing its name with its video and subject counts, and reports a tap
 * to onItemClick as the course's id and name.
 */
package iq.alkafeel.smartschools.ui.student.videos_library.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StVideosCourse
import iq.alkafeel.smartschools.utils.extension.singleClickListener

class StVideosCoursesAdapter(
    context: Context,
    val onItemClick: (courseId: Long, courseName: String) -> Unit,
    val startProgressAnimation: (suspend () -> Unit) -> Unit,
) : RecyclerArrayAdapter<StVideosCourse>(context) {
    val layoutInflater = LayoutInflater.from(context)!!


    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<StVideosCourse> {
        val view = layoutInflater.inflate(R.layout.item_st_videos_course, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : BaseViewHolder<StVideosCourse>(view) {
        private val courseName = view.findViewById(R.id.courseName) as AppCompatTextView
        private val videosCount = view.findViewById(R.id.videosCount) as AppCompatTextView
        private val subjectsCount = view.findViewById(R.id.subjectsCount) as AppCompatTextView

        override fun setData(data: StVideosCourse) {
            super.setData(data)
            courseName.text = data.courseName
            // Each count label is a fixed Arabic caption and separator with the number appended by
            // string concatenation.
            videosCount.text = "عدد الفيديوهات | "+data.videosCount
            subjectsCount.text = "عدد المواضيع | "+data.subjectsCount
            // The listener is reset on every bind so a recycled view reports the course currently
            // bound to it, not an earlier one.
            itemView.singleClickListener {
                onItemClick(data.id,data.courseName)
            }
        }

    }

}
