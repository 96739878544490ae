/*
 * Lists question-bank entries with their type label, weight and a checkbox, and lets at most one
 * entry be checked at a time. Selection lives on each TeQuizQuestion's isChecked flag, and every
 * toggle reports the touched question to addQuestions.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.databinding.ItemBankQuestionBinding

class QuestionAdapter(
    context: Context,
    val addQuestions: (TeQuizQuestion) -> Unit
) :
    RecyclerArrayAdapter<TeQuizQuestion>(context) {
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TeQuizQuestion> {
        return ViewHolder(
            binding = ItemBankQuestionBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    inner class ViewHolder(private val binding: ItemBankQuestionBinding) :
        BaseViewHolder<TeQuizQuestion>(binding.root) {
        override fun setData(data: TeQuizQuestion) {
            super.setData(data)
            binding.text.setText(data.question)
            // Maps the stored type code to its Arabic label; any code not listed here shows an
            // empty label.
            binding.type.text = when (data.type) {
                "SINGLE_CHOICE" -> "خيار واحد"
                "MULTI_CHOICE" -> "خيارات متعددة"
                "BLANK" -> "فراغ"
                "TEXT" -> "نص"
                "NUMBER" -> "قيمة رقمية"
                "FILE" -> "ملف"
                else -> ""
            }
            binding.checkbox.isChecked = data.isChecked
            binding.degree.text = "${data.weight} الدرجة"

            // Only one question can be selected at a time
            binding.checkbox.setOnClickListener {
                // Clicking an already checked question unchecks it, and addQuestions is still
                // called afterwards, so the callback has to read isChecked to tell a selection
                // from a deselection.
                if (data.isChecked) {
                    data.isChecked = false
                    binding.checkbox.isChecked = false
                } else {
                    for (question in allData) {
                        question.isChecked = false
                    }
                    // Every flag is cleared before this one is set; the rebind that
                    // notifyDataSetChanged schedules runs after this listener returns, so it
                    // already sees this row as checked.
                    notifyDataSetChanged()
                    data.isChecked = true
                    binding.checkbox.isChecked = true
                }
                addQuestions(data)
            }
            binding.root.setOnClickListener {
                // A tap anywhere on the row goes through the same toggle path as the checkbox
                // itself.
                binding.checkbox.performClick()
            }
        }
    }
}
