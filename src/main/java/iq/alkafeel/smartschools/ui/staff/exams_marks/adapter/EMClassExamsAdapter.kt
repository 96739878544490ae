/*
 * Shows a list of exams as cards, one card per TeExam, each with its name, formatted update date,
 * pass and full degree labels and a status view chosen by mark type. The adapter inflates a Holder
 * for each row and hands it the caller's onPopupMenuClick. The Holder fills the views on each bind
 * and passes menu taps back to that callback with the anchor view, the row's data position and the
 * exam.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.data.remote.response.staff.TeExam
import iq.alkafeel.smartschools.databinding.TeListExamItemBinding
import iq.alkafeel.smartschools.utils.extension.formatDateTime
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show

class EMClassExamsAdapter(
    context: Context,
    private val onPopupMenuClick: (View, Int, TeExam) -> Unit
) : RecyclerArrayAdapter<TeExam>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeExam> {
        return Holder(
            TeListExamItemBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            ),
            onPopupMenuClick = onPopupMenuClick
        )
    }

    class Holder(
        private val binding: TeListExamItemBinding,
        private val onPopupMenuClick: (View, Int, TeExam) -> Unit
    ) :
        BaseViewHolder<TeExam>(binding.root) {
        override fun setData(data: TeExam) {
            super.setData(data)
            binding.examName.text = data.name
            binding.date.text = data.updateDate.formatDateTime()
            binding.txtPassDeg.text = "درجة النجاح: ${data.passDegree}"
            binding.txtMaxDeg.text = "الدرجة الكاملة: ${data.maxDegree}"

            // Mark type 0 shows the degree status, and every other value, not just 1, shows the
            // rating status; both views are set on each bind.
            if (data.markType == 0) // is degree
            {
                binding.degreeStatus.show()
                binding.ratingStatus.gone()
            } else {
                binding.degreeStatus.gone()
                binding.ratingStatus.show()
            }

            binding.examMenu.setOnClickListener {
                onPopupMenuClick(binding.examMenu, dataPosition, data)
            }

            // A long press reuses the menu button's listener, and performClick returns true
            // because that listener is set, so the long click is consumed.
            binding.root.setOnLongClickListener {
                binding.examMenu.performClick()
            }
        }
    }

}
