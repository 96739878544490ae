/*
 * Shows each lecture page as a row with its type, its question title if it has one, its number
 * within its category and its view count. Interactive pages get a normal background and stay
 * enabled, while other pages are greyed out and disabled. The holder's setData runs on every bind
 * and reads the outer adapter's allData to work out the number. For example, with categories A, B,
 * A the third row shows 2. A page that is missing from allData shows 0, because indexOf returns
 * -1.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageQuestion
import iq.alkafeel.smartschools.databinding.ItemLectureQuestionReportBinding
import iq.alkafeel.smartschools.domain.LecturePageType

class PagesListAdapter(context: Context?, lecturePages: List<TeLecturePage>) :
    RecyclerArrayAdapter<TeLecturePage>(context, lecturePages) {
    inner class ViewHolder(private val itemPageBinding: ItemLectureQuestionReportBinding) :
        BaseViewHolder<TeLecturePage>(itemPageBinding.root) {

        override fun setData(data: TeLecturePage) {
            super.setData(data)
            // valueOf throws IllegalArgumentException when data.type does not exactly match the
            // name of a LecturePageType constant.
            val pageType = LecturePageType.valueOf(data.type)
            if (pageType.isInteractive()) {
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white_black_87))
                itemView.isEnabled = true
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_100))
                itemView.isEnabled = false
            }
            // Only TeLecturePageQuestion pages carry a title, so every other page, and a question
            // with a null title, gets null text and a hidden title view.
            itemPageBinding.title.text = (data as?TeLecturePageQuestion)?.title
            // Visibility is set in both branches because holders are recycled, and a row hidden
            // for one page must reappear for the next.
            if ((data as?TeLecturePageQuestion)?.title==null){
                itemPageBinding.title.visibility=View.GONE
            }else{
                itemPageBinding.title.visibility=View.VISIBLE

            }
            // Pages are numbered from 1 within their own category
            itemPageBinding.numberTextView.text =
                ((allData.groupBy { it.cat }[data.cat]?.indexOf(data)
                    ?: 0) + 1).toString()
            itemPageBinding.type.text = pageType.title

            // A views value of -1 is treated as having no count: the number is blanked and the eye
            // icon is hidden.
            if (data.report.views==-1){
                    itemPageBinding.viewsTextView.text=""
                    itemPageBinding.eyeIcon.visibility=View.GONE
            }else{
                itemPageBinding.viewsTextView.text=data.report.views.toString()
                itemPageBinding.eyeIcon.visibility=View.VISIBLE
            }

        }
    }

    /**
     * attachToParent is false because RecyclerView adds the inflated row to the list itself.
     */
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TeLecturePage> =
        ViewHolder(
            ItemLectureQuestionReportBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )

        )
}
