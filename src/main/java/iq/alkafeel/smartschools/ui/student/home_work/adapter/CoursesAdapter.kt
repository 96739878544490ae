/*
 * Binds each StCourse to a subject-card row in an easy-recycler list. OnCreateViewHolder wraps an
 * inflated row binding in ViewHolder. Its setData sets the title, then looks up one style object
 * from the title to supply the card image, caption, icon, icon tint and container tint.
 */
package iq.alkafeel.smartschools.ui.student.home_work.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.data.local.entities.student.StCourse
import iq.alkafeel.smartschools.databinding.StListLectureSubjectBinding
import iq.alkafeel.smartschools.utils.extension.getSubjectBackgroundResource
import iq.alkafeel.smartschools.utils.extension.setBackgroundTint
import iq.alkafeel.smartschools.utils.extension.setImageTint

class CoursesAdapter(context: Context) : RecyclerArrayAdapter<StCourse>(context) {

    inner class ViewHolder(private val binding: StListLectureSubjectBinding) :
        BaseViewHolder<StCourse>(binding.root) {

        override fun setData(data: StCourse) {
            super.setData(data)

            // The root tag carries this holder's data position, so code holding only the row view
            // can read back which item it shows.
            binding.root.tag = this.dataPosition
            binding.courseName.text = data.title
            // Every image, colour and the caption come from this one object looked up from the
            // title string. The courseTeacher view shows its advertiseText.
            val subjectBackgroundResource = data.title.getSubjectBackgroundResource()
            binding.courseImage.setImageResource(subjectBackgroundResource.bgSubject)
            binding.courseTeacher.text = subjectBackgroundResource.advertiseText


            binding.iconContainer.setBackgroundTint(subjectBackgroundResource.bgLayoutColor)
            binding.courseIcon.setImageResource(subjectBackgroundResource.icSubject)
            binding.courseIcon.setImageTint(subjectBackgroundResource.icColor)
        }
    }

    /**
     * Inflates with attachToParent false because RecyclerView attaches the row itself.
     */
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StCourse> {
        return ViewHolder(
            StListLectureSubjectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

}
