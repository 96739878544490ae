/*
 * Lists InteractiveEducationModel items using the lecture-subject row layout. Each bound row shows
 * the title and thumbnail, hides the teacher and icon views, and passes a tap on the row to
 * onItemClick with that row's model.
 */
package iq.alkafeel.smartschools.ui.student.interactive_education

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.databinding.StListLectureSubjectBinding
import iq.alkafeel.utils.GlideUtils

class InteractiveEduListAdapter(
    context: Context,
    val onItemClick: (model: InteractiveEducationModel) -> Unit
) :
    RecyclerArrayAdapter<InteractiveEducationModel>(context) {
    /**
     * Built once from the adapter's context and reused for every inflated row.
     */
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<InteractiveEducationModel> {
        val binding = StListLectureSubjectBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: StListLectureSubjectBinding) :
        BaseViewHolder<InteractiveEducationModel>(binding.root) {
        override fun setData(data: InteractiveEducationModel) {
            super.setData(data)

            // These are set on every bind, so a recycled row never shows the teacher or icon
            // views.
            binding.courseTeacher.visibility = View.GONE
            binding.iconContainer.visibility = View.GONE
            binding.courseName.text = data.title

            // The default course background is passed as both drawable arguments.
            GlideUtils.loadImage(
                data.thumb,
                binding.courseImage,
                R.drawable.bg_cource_default,
                R.drawable.bg_cource_default
            )

            // The listener is replaced on each bind, so a recycled row reports the model it
            // currently shows.
            binding.root.setOnClickListener {
                onItemClick.invoke(data)
            }
        }
    }

}
