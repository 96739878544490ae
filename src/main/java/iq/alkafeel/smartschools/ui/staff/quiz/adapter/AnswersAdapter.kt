/*
 * Lets a teacher edit the answer choices of a quiz question in a list. Each row has a text field,
 * a checkbox marking the choice correct and a delete button. Edits are written straight into the
 * TeQuizChoice objects held by the adapter rather than kept in the views. The text is saved when
 * the field loses focus or when the checkbox is toggled. updateIsSingleChoice switches between
 * one-correct and many-correct rules and redraws all rows. When isQuizStarted is true, every row
 * is read-only.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizChoice
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.log.CrashUtils

class AnswersAdapter(context: Context, private val isQuizStarted: Boolean) :
    RecyclerArrayAdapter<TeQuizChoice>(context) {
    private var isSingleChoice = false
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * One-shot request: while true, the next bind of the last row takes focus, and that bind
     * clears the flag again.
     */
    var setFocus = false

    fun updateIsSingleChoice(singleChoice: Boolean) {
        isSingleChoice = singleChoice
        notifyDataSetChanged()
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeQuizChoice> {
        val view = layoutInflater.inflate(R.layout.te_list_answer_add, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder<TeQuizChoice>(itemView) {
        private val textView: AppCompatEditText = itemView.findViewById(R.id.text)
        private val deleteView: View = itemView.findViewById(R.id.delete)
        private val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)
        private val checkBoxContainer: View = itemView.findViewById(R.id.checkboxContainer)

        override fun setData(data: TeQuizChoice) {
            super.setData(data)

            textView.setText(data.answer)
            // The listener is re-set on every bind and saves only when focus leaves, so text in a
            // row that still has focus is not yet in data.
            textView.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    data.answer = textView.text.toString()
                }
            }

            checkBox.isChecked = data.isCorrect

            // Only the last row qualifies; with four choices that is position 3.
            if (dataPosition == count - 1 && setFocus) {
                try {
                    textView.requestFocus()
                } catch (e: Exception) {
                    CrashUtils.logCrash(e)
                }
                setFocus = false
            }

            deleteView.setOnClickListener {
                val countData = count
                val position = dataPosition
                // Skips removal when the holder's position is outside 0 until count, such as a
                // negative value for a row no longer bound.
                if (position >= 0 && position < countData) {
                    try {
                        (textView.parent as ViewParent).clearChildFocus(textView)
                        itemView.clearFocus()
                        itemView.isFocusable = false
                        setIsRecyclable(false)
                        remove(dataPosition)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            checkBoxContainer.setOnClickListener {
                // Marks cannot change once the quiz has started.
                if (isQuizStarted) return@setOnClickListener
                // In single-choice mode a tap on the marked choice is ignored, so the mark can
                // only move to another row, never be dropped.
                if (isSingleChoice && data.isCorrect) return@setOnClickListener

                try {
                    // The typed text is saved first because the redraw below rebinds the row from
                    // data.answer and would otherwise wipe unsaved text.
                    data.answer = textView.text.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                data.isCorrect = !data.isCorrect

                // Every other marked row is unmarked in single-choice mode, and the changed rows are
                // redrawn so the checkboxes match the data.
                setSelectedPosition(dataPosition)

                if (isSingleChoice) {
                    // Example: choices 0 to 3 with 1 marked; tapping 3 marks it, unmarks 1 and
                    // redraws both rows.
                    for (i in 0 until count) {
                        val item = getItem(i)
                        if (i != dataPosition && item != null && item.isCorrect) {
                            item.isCorrect = false
                            notifyItemChanged(i)
                        }
                    }
                }
                notifyItemChanged(dataPosition)
            }

            // Only disables, never re-enables; this holds because isQuizStarted is fixed for the
            // adapter's lifetime.
            if (isQuizStarted) {
                textView.isEnabled = false
                deleteView.gone()
                checkBox.isEnabled = false
            }
        }
    }
}
