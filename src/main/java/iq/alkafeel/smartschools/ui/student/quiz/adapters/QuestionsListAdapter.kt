/*
 * Lists a quiz's questions, each with a number, title, type and answered state. The subtitle
 * depends on quizFinished, which changeQuizFinished sets before redrawing every row.
 */
package iq.alkafeel.smartschools.ui.student.quiz.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.data.local.entities.student.StQuizQuestion
import iq.alkafeel.smartschools.databinding.StListQuestionItemBinding

/** The questions of one quiz with their type and whether they are answered; the degree once the quiz is finished. */
class QuestionsListAdapter(context: Context?) : RecyclerArrayAdapter<StQuizQuestion>(context) {

    private var quizFinished = false

    fun changeQuizFinished(finished: Boolean) {
        quizFinished = finished
        notifyDataSetChanged()
    }

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StQuizQuestion> =
        Holder(StListQuestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * An inner class, so setData reads the adapter's current quizFinished.
     */
    inner class Holder(private val binding: StListQuestionItemBinding) : BaseViewHolder<StQuizQuestion>(binding.root) {
        override fun setData(data: StQuizQuestion) {
            super.setData(data)
            // Numbered from the data position plus one, so the first question shows 1.
            binding.number.text = "السؤال ${dataPosition + 1}"
            binding.title.text = data.question
            binding.type.text = data.typeName
            // A question counts as answered when the flag is set or a stored answer exists.
            binding.status.text = if (data.answered || data.myAnswer != null) "تمت الاجابة" else "لم تتم الاجابة"
            // Before the end, only the weight is shown. After it, a null degree means not graded
            // yet; otherwise, for example, degree 3 with weight 5 gives "3 من 5".
            binding.subtitle.text = when {
                !quizFinished -> "الدرجة ${data.weight}"
                data.degree == null -> "لم يتم التصحيح"
                else -> "${data.degree} من ${data.weight}"
            }
        }
    }
}
