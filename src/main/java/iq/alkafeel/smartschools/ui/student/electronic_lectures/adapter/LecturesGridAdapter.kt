/*
 * Shows lectures as grid cells built from the StListLecture layout, each with a title, a
 * thumbnail, a publish date and a type label. LIVE lectures also show one state badge: waiting,
 * started or finished. Lectures of any other type are labelled as presentations and hide the state
 * area.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StLecture
import iq.alkafeel.smartschools.databinding.StListLectureBinding
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.utils.GlideUtils

class LecturesGridAdapter(context: Context) : RecyclerArrayAdapter<StLecture>(context) {

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<StLecture> {
        val binding = StListLectureBinding.inflate(layoutInflater,parent,false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: StListLectureBinding):BaseViewHolder<StLecture>(binding.root){
        override fun setData(data: StLecture) {
            super.setData(data)
            binding.text.text = data.title
            // With no image URL the placeholder is set directly. Otherwise Glide loads the
            // original URL and uses the same drawable while loading and on error.
            if (data.imageUrl != null) {
                GlideUtils.loadImage(
                    data.imageUrl!!.originalUrl,
                    binding.imageView,
                    R.drawable.thumb_no_image4,
                    R.drawable.thumb_no_image4
                )
            } else {
                binding.imageView.setImageResource(R.drawable.thumb_no_image4)
            }
            binding.date.text = data.publishedAt.formatDateTimeWithDayName()

            // The comparison is exact and case sensitive, so any other type value goes to the
            // presentation branch.
            if (data.type=="LIVE")
            {
                binding.stateContainer.show()
                binding.type.show()
                // All badges and the live icon are hidden first, so a reused cell never keeps a
                // badge from an earlier lecture; then at most one badge is shown. For example,
                // isStarted true with isFinished false shows the started badge and the live icon,
                // while isFinished true shows the finished badge whatever isStarted is.
                binding.isStarted.gone()
                binding.isWaiting.gone()
                binding.isFinished.gone()
                binding.liveIcon.gone()
                //Check lecture started or not
                if (!data.isStarted && !data.isFinished)
                    //Show waiting now
                    binding.isWaiting.show()
                else if (data.isStarted && !data.isFinished)
                {
                    //Show started now
                    binding.isStarted.show()
                    binding.liveIcon.show()
                }
                else if (data.isFinished)
                    //Show finished now
                    binding.isFinished.show()

                binding.typeTextView.text = "درس حي"
            }
            else
            {
                binding.type.show()
                binding.typeTextView.text = "عرض تقديمي"
                // Hiding stateContainer and liveIcon here clears whatever an earlier LIVE lecture
                // showed in this reused cell.
                binding.stateContainer.gone()
                binding.liveIcon.gone()
            }

        }
    }

}
