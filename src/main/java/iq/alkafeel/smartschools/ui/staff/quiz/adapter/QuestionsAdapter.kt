/*
 * Shows the questions of a quiz being built, each with its answer type, weight, a delete button
 * and an upload progress bar. Rows are diffed by id, then by text, type and weight. The
 * adapter-wide quiz and loading values are read during every bind, so updateQuiz and updateLoading
 * rebind all rows after changing them. Deleting a row removes it from this adapter first and then
 * calls onDeleteQuestion.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.jude.easyrecyclerview.adapter.RecyclerListAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.databinding.TeLitsAddquizQuestionitemBinding
import kotlin.math.floor

class QuestionsAdapter(
    context: Context, private val onDeleteQuestion: () -> Unit,
) :
    RecyclerListAdapter<TeQuizQuestion>(context, object :
        DiffUtil.ItemCallback<TeQuizQuestion>() {
        override fun areItemsTheSame(oldItem: TeQuizQuestion, newItem: TeQuizQuestion): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Answers and uploadProgress are not compared, so a change in only those does not count as
         * a content change; the full rebind in updateLoading is what refreshes the progress bars.
         */
        override fun areContentsTheSame(oldItem: TeQuizQuestion, newItem: TeQuizQuestion): Boolean {
            return oldItem.id == newItem.id && oldItem.question == newItem.question && oldItem.type == newItem.type && oldItem.weight == newItem.weight
        }
    }) {
    // Gate for the progress bars: while false, no row shows one, whatever its uploadProgress.
    private var loading : Boolean = false
    override fun OnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<TeQuizQuestion> {
        return ViewHolder(
            binding = TeLitsAddquizQuestionitemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onDeleteQuestion
        )
    }


    inner class ViewHolder(
        private val binding: TeLitsAddquizQuestionitemBinding, private val onDeleteQuestion: () -> Unit,
    ) :
        BaseViewHolder<TeQuizQuestion>(binding.root) {

        override fun setData(data: TeQuizQuestion) {
            super.setData(data)
            binding.txtQuestion.setText(data.question)

            // Choice types also show how many answers the question has, e.g. three answers on a
            // MULTI_CHOICE question give "خيارات متعددة (3 اجابات)".
            when (data.type) {
                "SINGLE_CHOICE" -> binding.txtAnswerType.setText("خيار واحد (${data.answers.size} اجابات)")
                "MULTI_CHOICE" -> binding.txtAnswerType.setText("خيارات متعددة (${data.answers.size} اجابات)")
                "TEXT" -> binding.txtAnswerType.setText("اجابة نصية")
                "NUMBER" -> binding.txtAnswerType.setText("اجابة بقيمة رقمية")
                "FILE" -> binding.txtAnswerType.setText("اجابة بملف")
                "BLANK" -> binding.txtAnswerType.setText("اجابة بفراغ")
            }


            // Whole weights are shown without a fraction
            if (floor(data.weight.toDouble()).toFloat() == data.weight) {
                // For weight 3.0 the floor equals the value and the label reads "3 درجة"; for 2.5
                // the floor differs and the label stays "2.5 درجة".
                binding.degree.setText("${data.weight.toInt()} درجة")
            } else {
                binding.degree.setText("${data.weight} درجة")
            }

            // Once the quiz has started, rows get no delete action; while quiz is still null it
            // counts as not started.
            if (quiz?.isStarted == true) binding.delete.visibility = View.GONE
            else binding.delete.setOnClickListener {
                // Removes the row at its position in the data list, then calls onDeleteQuestion
                // with no argument, so the caller learns only that some question was removed.
                this@QuestionsAdapter.remove(dataPosition)
                onDeleteQuestion()
            }

            if (data.uploadProgress > 0f && loading) {
                binding.progressBar.visibility = View.VISIBLE
                // The progress value is truncated toward zero, so 42.7 shows as 42.
                binding.progressBar.progress = data.uploadProgress.toInt()
            } else {
                binding.progressBar.visibility = View.GONE
            }

        }
    }

    var quiz: TeQuiz? = null

    // Stores the quiz whose isStarted flag decides whether delete buttons are offered, then
    // rebinds every row so the change shows at once.
    fun updateQuiz(quiz: TeQuiz?) {
        this.quiz = quiz
        notifyDataSetChanged()
    }

    fun updateLoading(loading: Boolean){
        this.loading = loading
        notifyDataSetChanged()
    }
}
