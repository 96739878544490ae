/*
 * Binds the choices of one question page into rows showing the answer text, a number and a
 * coloured border. The number comes from where the choice's text sits in page.choices, not from
 * the adapter position. Border colour and number visibility depend on both isCorrect and
 * page.type. Tapping a row whose text wraps past one line opens the full answer in a dialog.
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
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageQuestion
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureQuestionChoice
import iq.alkafeel.smartschools.databinding.ItemChoiceBinding
import iq.alkafeel.smartschools.utils.extension.dpInt
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.widget.DialogsUtils

/**
 * page is read on every bind. When it is null the number is hidden and the border is grey, because
 * type and choices both resolve to null.
 */
class AnswersChoicesAdapter(context: Context?, val page: TeLecturePageQuestion?) :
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

            // Matching is by answer text, so duplicate texts share the first match's number. For
            // choices [A, B, C], binding B gives index 1 and the label "2". A text not found gives
            // -1, shown as "0".
            val answerIndex = page?.choices?.indexOfFirst { it.answer == data.answer }

            // answerIndex is null only when page or its choices is null.
            if (answerIndex != null) binding.count.text = "${answerIndex + 1}"
            else binding.count.gone()

            // Long answers that wrap to several lines open in a dialog
            itemView.setOnClickListener {
                // lineCount is read at tap time, after layout, so it reflects the actual wrapping.
                if (binding.choice.lineCount <= 1) {
                    Log.d("ALkafeel logger ", "1")
                    return@setOnClickListener
                } else {
                    Log.d("ALkafeel logger ", "2")
                    DialogsUtils.longAnswerView(context, data.answer).show()
                }


            }

            // Only for SINGLE_CHOICE and MULTI_CHOICE is the number shown and the border green or
            // red. Any other type hides the number, overriding the label set above, and draws
            // grey. mutate keeps the stroke change from leaking into other rows that share the
            // drawable's state. The cast requires the row background to be a GradientDrawable.
            if (data.isCorrect)
                if (page?.type == "SINGLE_CHOICE" || page?.type == "MULTI_CHOICE") {
                    binding.count.show()
                    (binding.root.background.mutate() as GradientDrawable).setStroke(
                        2.dpInt, ContextCompat.getColor(
                            context, R.color.md_green700
                        )
                    )
                } else {
                    binding.count.gone()
                    (binding.root.background.mutate() as GradientDrawable).setStroke(
                        2.dpInt, ContextCompat.getColor(
                            context, R.color.md_grey700
                        )
                    )
                }
            else
                if (page?.type == "SINGLE_CHOICE" || page?.type == "MULTI_CHOICE") {
                    // show is needed because a recycled row may have been hidden by an earlier
                    // bind.
                    binding.count.show()
                    (binding.root.background.mutate() as GradientDrawable).setStroke(
                        2.dpInt, ContextCompat.getColor(
                            context, R.color.md_red700
                        )
                    )
                } else {
                    binding.count.gone()
                    (binding.root.background.mutate() as GradientDrawable).setStroke(
                        2.dpInt, ContextCompat.getColor(
                            context, R.color.md_grey700
                        )
                    )
                }
        }

    }
}
