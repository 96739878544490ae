/*
 * Shows each quiz in one of three states, tested in order: finished, then started, then upcoming.
 * A finished quiz shows its degree out of the maximum, or a time-over note when there is no
 * degree. A started quiz shows its end date, and an upcoming one shows the time left until it
 * starts. That time is worked out when the row is bound, so it changes only when the row is bound
 * again.
 */
package iq.alkafeel.smartschools.ui.student.quiz.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz
import iq.alkafeel.smartschools.databinding.StListQuizItemBinding
import iq.alkafeel.smartschools.utils.extension.DateUtils
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName

/** The student's quizzes: finished, open, or the time left until the start (redrawn by the caller's timer). */
class StQuizzesListAdapter(context: Context?) : RecyclerArrayAdapter<StQuiz>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StQuiz> =
        Holder(StListQuizItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    class Holder(private val binding: StListQuizItemBinding) : BaseViewHolder<StQuiz>(binding.root) {
        override fun setData(data: StQuiz) {
            super.setData(data)
            binding.quiztitle.text = data.title
            // finished is tested before started, so a quiz with both set shows as finished.
            if (data.finished) {
                // toInt truncates maxDegree: 10.0 shows 10 and 9.5 shows 9. degree is shown as it
                // is.
                binding.state.text = if (data.degree != null) "${data.degree} من ${data.maxDegree.toInt()}" else "انتهى وقت الاختبار"
                binding.bgStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.closed_quiz))
                binding.date.text = data.startDate?.formatDateTimeWithDayName()
            } else if (data.started) {
                binding.state.text = "متاح"
                binding.bgStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.available_quiz))
                binding.date.text = "تاريخ الانتهاء ${data.endDate?.formatDateTimeWithDayName() ?: ""}"
            } else {
                // Milliseconds until the start: epoch seconds times 1000 minus now, so a start 90
                // s away gives 90000. A null startDate counts as epoch 0, which gives a large
                // negative value.
                binding.state.text = DateUtils.formatRemainingQuiz(
                    (data.startDate?.toEpochSecond() ?: 0L) * 1000 - System.currentTimeMillis()
                )
                binding.bgStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.new_quiz))
                binding.date.text = "تاريخ البدء ${data.startDate?.formatDateTimeWithDayName() ?: ""}"
            }
        }
    }
}
