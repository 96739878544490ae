/*
 * Shows one student's exam mark in a dialog styled as a rounded bottom sheet. newInstance stores
 * the mark in the arguments, onCreate reads it back into the mark property, and onViewCreated
 * fills the title, subject, date, exam type, details, limits and note from it. For marks with a
 * usable value, the header is tinted by comparing that value with the pass and maximum degrees,
 * and a celebration view appears for a full mark.
 */
package iq.alkafeel.smartschools.ui.student.marks

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.DialogFragment

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StMark
import iq.alkafeel.smartschools.databinding.DialogMarksBinding
import iq.alkafeel.smartschools.utils.ExamSubType
import iq.alkafeel.smartschools.utils.MarkType
import iq.alkafeel.smartschools.utils.extension.MarkAudioPlayer
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.getMarkColor
import iq.alkafeel.smartschools.utils.extension.setBackgroundTint
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.tryCatch

@AndroidEntryPoint(DialogFragment::class)
class MarksDialog : Hilt_MarksDialog(R.layout.dialog_marks) {


    companion object {

        /**
         * Use this factory rather than the bare constructor, because onCreate sets mark only when
         * the arguments hold it under the key "mark".
         */
        @JvmStatic
        fun newInstance(mark: StMark): MarksDialog {
            return MarksDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("mark", mark)
                }
            }
        }

    }

    private val binding by viewBinding<DialogMarksBinding>()
    /**
     * Read throughout onViewCreated, so reading it before onCreate has assigned it throws.
     */
    lateinit var mark: StMark

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme);
        arguments?.also { args ->
            if (args.containsKey("mark")) {
                // From API 33 the typed lookup is used; older releases use the untyped call plus a
                // safe cast, which gives null for any other type.
                val parcelable: StMark? = if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelable("mark", StMark::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>("mark") as? StMark
                }
                parcelable?.also {
                    mark = it
                } ?: activity?.apply { this.supportFragmentManager?.popBackStack() } ?: return
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tryCatch {
            //fill out the dialog with proper data
            val examTypeId = mark.exam!!.examType.id
            // Exam types other than ids 1, 4, 16 and 17 show their own title; for those four the
            // sub type decides, with DAILY adding a fixed suffix and MONTHLY adding the month
            // title.
            val title =
                (if (examTypeId != 1L && examTypeId != 4L && examTypeId != 16L && examTypeId != 17L)
                    mark.exam?.examType?.title
            else when(mark.exam?.subType){
                    null -> doNothing()
                ExamSubType.DAILY -> "${mark.exam?.examType?.title} - يومي"
                ExamSubType.MONTHLY -> "${mark.exam?.examType?.title} - ${mark.exam?.month?.title}"
            })

            // DEGREE shows the numeric value with the maximum beside it; TEXT_VALUE shows the text
            // mark and tints only when markValue is above -1, so a value of -1 leaves the header
            // untinted.
            binding.mark.setText(
                when(mark.exam?.markType){
                    null -> doNothing()
                    MarkType.DEGREE -> {
                        changeCardColor(mark.markValue,mark.exam?.passDegree,mark.exam?.maxDegree)
                        binding.max.setText(" من " + mark.exam?.maxDegree)
                        mark.markValue.toString()
                    }
                    MarkType.TEXT_VALUE -> {
                        if(mark.markValue>-1)
                            changeCardColor(mark.markValue,mark.exam?.passDegree,mark.exam?.maxDegree)
                        mark.mark
                    }
                }
            )
            binding.title.setText(mark.exam?.name)
            binding.subject.setText(mark.exam?.course?.title)
            binding.examDate.setText(mark.exam!!.updatedAt.formatDateTimeWithDayName())
            binding.examType.setText(title)
            binding.details.setText(mark.exam?.description)
            binding.markLimits.setText("درجة النجاح : ${mark.exam!!.passDegree}" +
                    "   اعلى درجة : ${mark.exam!!.maxDegree}")
            // The note row is hidden entirely when there is no note.
            if (mark.note != null) {
                binding.markNote.show()
                binding.markNote.setText(mark.note)
            } else {
                binding.markNote.gone()
            }
        }
    }

    private fun changeCardColor(value:Double?,passDegree:Int?, maxDegree:Int?){

        // Nothing changes unless all three values are present. Example: value 100 with maxDegree
        // 100 shows the celebration view, while 60 of 100 hides it.
        if (value != null && passDegree != null && maxDegree != null){
            val finalColor:Int = getMarkColor(maxDegree,passDegree.toDouble(),value)

            binding.header.setBackgroundTint(finalColor)
            if(value==maxDegree.toDouble()) {
                binding.celebrate.show()
            }else{
                binding.celebrate.gone()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MarkAudioPlayer.release()
    }

}
