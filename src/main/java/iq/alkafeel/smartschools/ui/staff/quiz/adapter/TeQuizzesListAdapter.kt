/*
 * Shows quizzes as rows whose status text, status colour and date line depend on whether the quiz
 * has finished, has started or has not started yet, checked in that order. The popup-menu callback
 * given to the adapter is passed to each holder. Each holder calls it with the menu anchor view,
 * the row's data position and the quiz. A long press on the row leads to the same callback.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz
import iq.alkafeel.smartschools.databinding.TeListQuizItemBinding
import iq.alkafeel.smartschools.utils.extension.DateUtils
import iq.alkafeel.smartschools.utils.extension.formatDateTime
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName

class TeQuizzesListAdapter(context: Context?, private val onPopupMenuClick: (View, Int, TeQuiz) -> Unit) : RecyclerArrayAdapter<TeQuiz>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TeQuiz> {
        return Holder(TeListQuizItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onPopupMenuClick)
    }

    class Holder(
        private val binding: TeListQuizItemBinding,
        private val onPopupMenuClick: (View, Int, TeQuiz) -> Unit
    ) : BaseViewHolder<TeQuiz>(binding.root) {
        override fun setData(data: TeQuiz?) {
            super.setData(data)
            if (data == null) {
                return
            }
            binding.quiztitle.text = data.title
            // Finished is checked before started, so a quiz flagged as both is shown as closed.
            if (data.isFinished) {
                binding.state.text = "انتهى وقت الاختبار"
                binding.bgStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.closed_quiz))
                // Closed quizzes show their start date without the day name.
                binding.date.text = data.startDate.formatDateTime()
            } else if (data.isStarted) {
                binding.state.text = "متاح"
                binding.bgStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.available_quiz))
                binding.date.text = "تاريخ الانتهاء ${data.endDate.formatDateTimeWithDayName()}"
            } else {
                // The start time in epoch seconds is turned into milliseconds before subtracting
                // now. For example, a quiz starting 90 s from now gives about 90000 ms.
                binding.state.text = DateUtils.formatRemainingQuiz(
                    data.startDate.toEpochSecond() * 1000 - System.currentTimeMillis()
                )
                binding.bgStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.new_quiz))
                binding.date.text = "تاريخ البدء ${data.startDate.formatDateTimeWithDayName()}"
            }
            // The listener is set again on every bind, so a recycled holder reports its current
            // item and position.
            binding.quizMenu.setOnClickListener {
                onPopupMenuClick(binding.quizMenu, dataPosition, data)
            }
            binding.root.setOnLongClickListener {
                // performClick runs the menu listener and returns true, which consumes the long
                // press.
                binding.quizMenu.performClick()
            }
        }
    }
}
