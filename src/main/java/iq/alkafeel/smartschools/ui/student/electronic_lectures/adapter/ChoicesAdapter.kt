/*
 * Lists the choices of a lecture question as rows, each with a check box on the right and up to
 * three lines of title text, and keeps each choice's isMyAnswer flag in step with its box. Rows
 * are built in code, and ViewHolder finds the box and the text by child index. A tap on the row
 * toggles the box, and the box's listener updates the flags. On a SINGLE_CHOICE page it clears
 * every choice before marking the tapped one; otherwise each box sets only its own flag. Rows are
 * disabled unless notAnswered is true, and they are fully locked when isParent equals 1.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage
import iq.alkafeel.smartschools.data.local.entities.student.StLectureQuestionChoice
import iq.alkafeel.smartschools.domain.LecturePageType
import iq.alkafeel.smartschools.utils.extension.setBackgroundTint
import iq.alkafeel.smartschools.utils.voiceDetector.VoiceDetectorHelper
import iq.alkafeel.utils.JavaUnits

import java.time.ZonedDateTime

class ChoicesAdapter(context: Context?, var lecturePage: StLecturePage, lectureQuestionChoices: List<StLectureQuestionChoice?>,
                     val endDate: ZonedDateTime?,val notAnswered:Boolean, val isParent:Long ) :
    RecyclerArrayAdapter<StLectureQuestionChoice?>(context, lectureQuestionChoices) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StLectureQuestionChoice?> {
        val layout = RelativeLayout(context)
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val padding = JavaUnits.dp2px(context, 8)

        layout.setPadding(padding, padding, padding, padding)

        val checkBox = AppCompatCheckBox(context)
        checkBox.id = View.generateViewId()
        val checkBoxLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        checkBoxLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        checkBox.layoutParams = checkBoxLayoutParams
        // The box cannot be clicked on its own; the row's click listener toggles it, so the whole
        // row is the touch target.
        checkBox.isClickable = false

        val textView = AppCompatTextView(context)
        val textViewLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // LEFT_OF relies on the id generated above, so the title fills the space to the left of
        // the box.
        textViewLayoutParams.addRule(RelativeLayout.LEFT_OF, checkBox.id)
        textViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)

        textView.layoutParams = textViewLayoutParams
        textView.maxLines = 3

        layout.addView(checkBox)
        layout.addView(textView)

        return ViewHolder(layout)
    }

    inner class ViewHolder(itemView: View):BaseViewHolder<StLectureQuestionChoice?>(itemView){

        var checkBox : AppCompatCheckBox
        var textView : AppCompatTextView


        init {
            val layout = itemView as ViewGroup
            checkBox = layout.getChildAt(0) as AppCompatCheckBox
            textView = layout.getChildAt(1) as AppCompatTextView
            // This stops the holder from being recycled, so it is not handed to another choice.
            setIsRecyclable(false)
        }

        override fun setData(data: StLectureQuestionChoice?) {
            super.setData(data)

            // A null choice shows as unchecked. The state is set before this bind's listener is
            // attached below, so this assignment does not run that listener.
            checkBox.isChecked = data != null && data.isMyAnswer
            textView.text = data?.title
            // The box is hidden from accessibility services. The row's content description carries
            // the title and the spoken selection state instead.
            checkBox.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            itemView.contentDescription = "${data?.title}, ${
                if (checkBox.isChecked) "الاختيار محدد" else "الاختيار غير محدد"
            }"

            itemView.setOnClickListener {
                checkBox.toggle()
            }

            if(data!=null && data.isMyAnswer) VoiceDetectorHelper.focusForAccessibility(itemView)
            else itemView.clearFocus()

            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if(lecturePage.type2 == LecturePageType.SINGLE_CHOICE){
                    if(isChecked)
                    {
                        // In single choice mode, every flag in the adapter's data is cleared and
                        // the list is refreshed so that other rows show as unchecked. This
                        // choice's flag is set to true right after.
                        allData.forEach {
                            it?.isMyAnswer = false
                        }

                        this@ChoicesAdapter.notifyDataSetChanged()

                        data?.isMyAnswer = true

                        itemView.announceForAccessibility(
                            "تم تحديد الاجابة: ${data?.title}"
                        )
                    }else{
                        data?.isMyAnswer = false
                    }
                }else{
                    // In multiple choice mode only this choice's flag follows the box, and the
                    // spoken message says whether it was selected or cleared.
                    data?.isMyAnswer = isChecked

                    itemView.announceForAccessibility(
                        ((if(isChecked) "تم تحديد" else "تم إلغاء تحديد")
                            .plus(" الاجابة: ${data?.title}"))
                    )
                }
            }

            // A correct choice gets a green tint only when notAnswered is false. Every other case,
            // including null data, gets a grey tint on the same border.
            if(data != null && data.isCorrect && !notAnswered){
                itemView.setBackgroundResource(R.drawable.bg_border_trans_24dp)
                itemView.setBackgroundTint(iq.alkafeel.smartschools.customs.R.color.md_green400)
            }else{
                itemView.setBackgroundResource(R.drawable.bg_border_trans_24dp)
                itemView.setBackgroundTint(R.color.grey_400)
            }

            checkBox.isEnabled = notAnswered
            itemView.isEnabled = notAnswered

            // When isParent equals 1, this overrides the notAnswered setting. The box, the text
            // and the row become neither enabled, clickable nor focusable.
            if(isParent == 1L){
                checkBox.isEnabled = false
                checkBox.isClickable = false
                checkBox.isFocusable = false

                textView.isEnabled = false
                textView.isClickable = false
                textView.isFocusable = false

                itemView.isEnabled = false
                itemView.isClickable = false
                itemView.isFocusable = false
            }
        }
    }
}
