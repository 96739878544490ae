/*
 * Adapter for question choices that numbers rows by their position in the adapter. The border is
 * green for correct choices and red for the rest. Tapping a row whose answer wraps past one line
 * opens the full text in a dialog. Unlike AnswersChoicesAdapter, there is no question page here,
 * so numbering and colours ignore the question type.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.customs.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureQuestionChoice
import iq.alkafeel.smartschools.databinding.ItemChoiceBinding
import iq.alkafeel.smartschools.utils.extension.dpInt
import iq.alkafeel.smartschools.utils.widget.DialogsUtils

class ChoicesAdapter(context: Context?) :
    RecyclerArrayAdapter<TeLectureQuestionChoice>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeLectureQuestionChoice> {
        val binding = ItemChoiceBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: ItemChoiceBinding) :
        BaseViewHolder<TeLectureQuestionChoice>(binding.root) {
        override fun setData(data: TeLectureQuestionChoice) {
            super.setData(data)

            binding.choice.text = data.answer

            // Position is taken at bind time, so the third bound row reads "3". Rows are
            // renumbered only when they are rebound.
            binding.count.text = "${bindingAdapterPosition + 1}"

            // Long answers that wrap to several lines open in a dialog
            itemView.setOnClickListener {
                // lineCount is checked on tap, after layout. Single-line answers do nothing.
                if (binding.choice.lineCount <= 1) {
                    Log.d("ALkafeel logger ", "1")
                    return@setOnClickListener
                } else {
                    Log.d("ALkafeel logger ", "2")
                    DialogsUtils.longAnswerView(context, data.answer).show()
                }


            }

            // mutate stops the stroke colour from being shared with other rows using the same
            // background state.
            if (data.isCorrect)
                (binding.root.background.mutate() as GradientDrawable).setStroke(
                    2.dpInt, ContextCompat.getColor(
                        context, R.color.md_green700
                    )
                )
            else
                (binding.root.background.mutate() as GradientDrawable).setStroke(
                    2.dpInt, ContextCompat.getColor(
                        context, R.color.md_red700
                    )
                )
        }

    }
}
