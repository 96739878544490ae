/*
 * Shows courses as rows built from the StListLectureSubject layout, inflated through view binding
 * with one LayoutInflater made from the adapter's context. Each bind derives a set of text, image,
 * icon and colour resources from the course title and applies it to the row.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.adapter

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

class LecturesCoursesAdapter(context: Context) : RecyclerArrayAdapter<StCourse>(context) {

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<StCourse> {
        val binding = StListLectureSubjectBinding.inflate(layoutInflater,parent,false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: StListLectureSubjectBinding):BaseViewHolder<StCourse>(binding.root){
        override fun setData(data: StCourse) {
            super.setData(data)

            // Get subject background resource
            val subjectBg = data.title.getSubjectBackgroundResource()

            // Set data course
            binding.courseName.text = data.title
            // The teacher line shows the advertise text from the title lookup, not a field of the
            // course.
            binding.courseTeacher.text = subjectBg.advertiseText
            binding.courseImage.setImageResource(subjectBg.bgSubject)
            // The container and the icon are tinted with colours from the same lookup, so a row's
            // look depends only on its title.
            binding.iconContainer.setBackgroundTint(subjectBg.bgLayoutColor)
            binding.courseIcon.setImageResource(subjectBg.icSubject)
            binding.courseIcon.setImageTint(subjectBg.icColor)
        }
    }

}
