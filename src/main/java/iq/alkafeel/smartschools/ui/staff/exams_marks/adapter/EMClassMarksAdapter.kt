/*
 * Lists the students' marks for one exam and reports a tap on any row through onCLick, with the
 * mark and its data position. The exam passed in sets one view type for every row: a rating exam
 * (markType 1) binds each TeExamMark through HolderRate, and anything else through HolderMark.
 * Both holders are inner so their click listeners can call the adapter's onCLick. Both rewrite
 * every view on each bind, including the change marker and the selection background, so a recycled
 * row never keeps another student's state.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.SchoolMarkString
import iq.alkafeel.smartschools.data.remote.response.staff.TeExam
import iq.alkafeel.smartschools.data.remote.response.staff.TeExamMark
import iq.alkafeel.smartschools.databinding.TeListExamMarkItemBinding
import iq.alkafeel.smartschools.databinding.TeListExamRatingItemBinding
import iq.alkafeel.smartschools.utils.extension.formatDateTime
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.invisible
import iq.alkafeel.smartschools.utils.extension.setHintTextSize
import iq.alkafeel.smartschools.utils.extension.show

class EMClassMarksAdapter(
    context: Context,
    private val exam: TeExam,
    var markStrings: List<SchoolMarkString> = emptyList(),
    private val onCLick: (TeExamMark, position: Int) -> Unit
) : RecyclerArrayAdapter<TeExamMark>(context) {

    /**
     * The view type comes from getViewType, so 0 builds the numeric row and any other value builds
     * the rating row.
     */
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeExamMark> {

        return when (viewType) {
            0 -> HolderMark(
                TeListExamMarkItemBinding.inflate(
                    LayoutInflater.from(parent?.context),
                    parent,
                    false
                )
            )
            else -> HolderRate(
                TeListExamRatingItemBinding.inflate(
                    LayoutInflater.from(parent?.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * The result ignores position: every row of one adapter shares the type set by exam.markType,
     * so a list never mixes the two layouts.
     */
    override fun getViewType(position: Int): Int {
        return if (exam.markType == 1)
            1 // is rating
        else 0 // is degree
    }

    inner class HolderMark(
        private val binding: TeListExamMarkItemBinding
    ) : BaseViewHolder<TeExamMark>(binding.root) {

        /**
         * The click listener is set again on each bind and reads dataPosition when tapped, so the
         * position passed to onCLick is the row's position at tap time.
         */
        override fun setData(data: TeExamMark) {
            super.setData(data)
            binding.root.setOnClickListener {
                onCLick(data, dataPosition)
            }

            binding.studentName.text = data.fullName
            binding.note.text = data.examMark?.note ?: ""

            // The mark string is split at the dot into whole and fraction parts, e.g. "85.5" gives
            // ["85", "5"]; a missing mark gives [""], so mark[0] always exists and shows as empty
            // text.
            val mark: List<String> = data.examMark?.mark?.split(".") ?: listOf("")

            binding.mark.setHintTextSize(1, 12F)
            binding.mark.text = mark[0]

            // The fraction is shown only when it is present and is not exactly "0": "85.5" shows
            // 85 and .5, while "85.0" and "85" hide markDot; "85.50" still shows .50, since only
            // the text "0" is skipped.
            if (mark.size > 1 && mark[1] != "0") {
                binding.markDot.text = ".${mark[1]}"
                binding.markDot.show()
            } else {
                binding.markDot.text = ""
                binding.markDot.gone()
            }

            // A row with no updatedAt, meaning no saved mark yet, shows the fixed Arabic
            // not-graded text instead of a date.
            binding.degreeDate.text = if (data.examMark?.updatedAt != null)
                data.examMark?.updatedAt?.formatDateTime()
            else "لم يتم التصحيح"

            // Using invisible rather than gone keeps the marker's space, so rows keep the same
            // layout whether or not the mark was edited.
            if (data.isChanged)
                binding.isChanged.show()
            else
                binding.isChanged.invisible()

            // selected degree
            if (data.isItemSelected)
                binding.markContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
            else// unselected degree
                binding.markContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.grey_500
                    )
                )
        }

    }

    inner class HolderRate(
        private val binding: TeListExamRatingItemBinding
    ) : BaseViewHolder<TeExamMark>(binding.root) {

        override fun setData(data: TeExamMark) {
            super.setData(data)
            // The mark layout is shown first, and only the null and unknown-label branches below
            // hide it again.
            binding.markLayout.show()
            binding.studentName.text = data.fullName

            binding.root.setOnClickListener {
                onCLick(data, dataPosition)
            }

            // Each known rating label sets a colour and copies the label into the mark view; only
            // "ضعيف" uses red, and the other five use green.
            when (data.examMark?.mark) {
                "مقبول" -> {
                    binding.markLayout.show()
                    binding.mark.setTextColor(
                        ContextCompat.getColor(
                            context,
                            iq.alkafeel.smartschools.customs.R.color.md_green400
                        )
                    )
                    binding.mark.text = data.examMark?.mark
                }
                "ضعيف" -> {
                    binding.markLayout.show()
                    binding.mark.setTextColor(ContextCompat.getColor(
                        context,
                        iq.alkafeel.smartschools.customs.R.color.md_red400)
                    )
                    binding.mark.text = data.examMark?.mark
                }
                "جيد" -> {
                    binding.markLayout.show()
                    binding.mark.setTextColor(
                        ContextCompat.getColor(
                            context,
                            iq.alkafeel.smartschools.customs.R.color.md_green400
                        )
                    )
                    binding.mark.text = data.examMark?.mark
                }

                "جيد جدا" -> {
                    binding.markLayout.show()
                    binding.mark.setTextColor(
                        ContextCompat.getColor(
                            context,
                            iq.alkafeel.smartschools.customs.R.color.md_green400
                        )
                    )
                    binding.mark.text = data.examMark?.mark
                }
                "ممتاز" -> {
                    binding.markLayout.show()
                    binding.mark.setTextColor(
                        ContextCompat.getColor(
                            context,
                            iq.alkafeel.smartschools.customs.R.color.md_green400
                        )
                    )
                    binding.mark.text = data.examMark?.mark
                }

                "متوسط" -> {
                    binding.markLayout.show()
                    binding.mark.setTextColor(
                        ContextCompat.getColor(
                            context,
                            iq.alkafeel.smartschools.customs.R.color.md_green400
                        )
                    )
                    binding.mark.text = data.examMark?.mark
                }
                // When there is no mark yet, the text is cleared, the colour is reset and the
                // layout is hidden, so a recycled row does not keep an earlier rating.
                null -> {
                    binding.mark.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorOnBackground
                        )
                    )
                    binding.mark.text = ""
                    binding.markLayout.gone()
                }
                else -> {
                    binding.mark.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorOnBackground
                        )
                    )
                    binding.mark.text = ""
                    binding.markLayout.gone()
                }
            }

            // The badge depends on markValue, not on the label: a value of 92 shows it, 89.5 hides
            // it, and a missing value counts as 0 and hides it.
            if ((data.examMark?.markValue?.toFloat() ?: 0F) >= 90F)
                binding.stMarkItemBadge.show()
            else binding.stMarkItemBadge.gone()

            // The note view is hidden for a null or empty note and otherwise shown with its text,
            // unlike HolderMark, which only sets the note's text.
            if (data.examMark?.note.isNullOrEmpty()) {
                binding.note.gone()
            } else {
                binding.note.show()
                binding.note.text = data.examMark?.note ?: ""
            }

            binding.degreeDate.text = if (data.examMark?.updatedAt != null)
                data.examMark?.updatedAt?.formatDateTime()
            else "لم يتم التصحيح"

            if (data.isChanged)
                binding.isChanged.show()
            else
                binding.isChanged.invisible()

            // selected degree
            if (data.isItemSelected)
                binding.selectedCard.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
            else// unselected degree
                binding.selectedCard.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.light_grey
                    )
                )
        }
    }

}
