/*
 * Numeric keypad and note editor for entering an exam mark on the adapter's selected TeExamMark.
 * The layout is inflated at construction. setupExamMarksKeyboard must run before any key is used,
 * since it stores the max degree, context and listener and wires the key, clear, note-toggle and
 * note-text handlers. Each key edits the mark string through listener, which keeps the text
 * parseable and usually within maxDegree, copies it into markValue and reports to
 * OnGradeChangedListener. The note field writes into the same selected item, and
 * showViewsOfMarkType decides which panels are visible.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

import iq.alkafeel.smartschools.data.remote.response.staff.TeExamMark
import iq.alkafeel.smartschools.databinding.StudentGradesKeyBoardBottomSheetBinding
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.hideKeyboard
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.utils.toast.Toasty

import kotlin.properties.Delegates

class ExamMarksKeyboard @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

    /**
     * Null until setupExamMarksKeyboard; every call goes through ?., so nothing is reported before
     * then.
     */
    private var gradeChangedListener: OnGradeChangedListener? = null
    /**
     * Context for the toast shown when a note is opened before a mark; lateinit, set in
     * setupExamMarksKeyboard.
     */
    lateinit var mcontext: Context
    /**
     * The notNull delegate throws IllegalStateException if listener reads this before
     * setupExamMarksKeyboard sets it.
     */
    var maxDegree: Double by Delegates.notNull()
    lateinit var keyboardBinding: StudentGradesKeyBoardBottomSheetBinding

    /**
     * Runs during construction so keyboardBinding exists before any setup call.
     */
    init {
        initialize()
    }


    /**
     * Callbacks for the host screen: key presses pass isSmoothScroll true, note edits pass false.
     */
    interface OnGradeChangedListener {
        /**
         * Called after every key press, including rejected ones, so the host can redraw the
         * selected row.
         */
        fun onGradeChanged(selectedTeExamMark: TeExamMark, isSmoothScroll: Boolean)
        fun onClearClicked(selectedTeExamMark: TeExamMark)
        fun onBackPressed(isBackPressed: Boolean)
    }

    private fun initialize() {
        // Inflating with attachToParent true adds the layout as this FrameLayout's child.
        keyboardBinding = StudentGradesKeyBoardBottomSheetBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // Switches from the note panel back to the number pad and hides the soft keyboard the note
        // field may have opened.
        keyboardBinding.imgKeyboard.setOnClickListener {
            keyboardBinding.keyboardLayout.show()
            keyboardBinding.noteLayout.gone()
            keyboardBinding.imgNote.show()
            keyboardBinding.imgKeyboard.gone()
            it.hideKeyboard()
        }
    }

    fun setupExamMarksKeyboard(
        context: Context,
        maxDegree: Double,
        listener: OnGradeChangedListener,
        adapter: RecyclerArrayAdapter<TeExamMark>
    ) {
        this.mcontext = context
        this.maxDegree = maxDegree
        this.gradeChangedListener = listener
        // The digit and dot keys edit the selected item of this same adapter.
        this.listenToKeyboard(adapter)

        keyboardBinding.imgNote.setOnClickListener {
            // markValue?.toString() is null only when markValue is null, so the note panel opens
            // only once the item has a numeric mark; otherwise an info toast is shown.
            if (!adapter.getItem(adapter.selectedPosition)?.examMark?.markValue?.toString()
                    .isNullOrEmpty()
            ) {
                keyboardBinding.keyboardLayout.gone()
                keyboardBinding.noteLayout.show()
                keyboardBinding.imgNote.gone()
                keyboardBinding.imgKeyboard.show()
                keyboardBinding.edtNote.requestFocus()
            } else {
                Toasty.info(
                    mcontext,
                    "يرجى ادخال الدرجة قبل ادخال الملاحظة."
                ).show()
            }
        }

        // Works as backspace on the mark string: "7.5" becomes "7." with markValue 7.0, and "7"
        // becomes "", which is reset to "0" with markValue 0.0. A null or empty mark is left
        // untouched.
        keyboardBinding.numbersKeyboard.numClear.setOnClickListener { view ->
            adapter.selected?.apply selected@{
                examMark?.mark?.apply {
                    if (this.isNotEmpty()) {
                        examMark?.let {
                            // Inside apply, this is the mark from before the key press, so the
                            // substring drops its last character.
                            it.mark = this.substring(0, this.length - 1)
                        }

                        if (examMark?.mark == "") {
                            examMark?.let {
                                it.mark = "0"
                            }
                        }
                        isChanged = true
                        examMark?.let {
                            // "7." parses as 7.0, so a trailing dot left by the removal does not
                            // throw.
                            it.markValue = it.mark.toString().toDouble()
                        }

                        gradeChangedListener?.onClearClicked(this@selected)
                    }
                }
            }
        }
        // Each edit of the note field is copied into the selected item as it is typed.
        keyboardBinding.edtNote.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                editNoteTextListener(s, adapter)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Mark type 0 shows the number pad with the note toggle. Any other value, null included, shows
     * only the note panel plus edtMarkRating, with both toggle icons hidden.
     */
    fun showViewsOfMarkType(markType: Int?) {
        if (markType == 0) {
            keyboardBinding.keyboardLayout.show()
            keyboardBinding.noteLayout.gone()
            keyboardBinding.imgNote.show()
            keyboardBinding.imgKeyboard.gone()
            keyboardBinding.imgKeyboard.hideKeyboard()
        } else {
            keyboardBinding.keyboardLayout.gone()
            keyboardBinding.noteLayout.show()
            keyboardBinding.imgNote.gone()
            keyboardBinding.imgKeyboard.gone()
            keyboardBinding.imgKeyboard.hideKeyboard()
            keyboardBinding.edtMarkRating.show()
        }
    }

    /**
     * Each digit and the dot key pass their character to listener; the clear key is wired
     * separately in setupExamMarksKeyboard.
     */
    fun listenToKeyboard(adapter: RecyclerArrayAdapter<TeExamMark>) {
        keyboardBinding.numbersKeyboard.num1.setOnClickListener {
            listener("1", adapter)
        }

        keyboardBinding.numbersKeyboard.num2.setOnClickListener {
            listener("2", adapter)
        }

        keyboardBinding.numbersKeyboard.num3.setOnClickListener {
            listener("3", adapter)
        }

        keyboardBinding.numbersKeyboard.num4.setOnClickListener {
            listener("4", adapter)
        }

        keyboardBinding.numbersKeyboard.num5.setOnClickListener {
            listener("5", adapter)
        }

        keyboardBinding.numbersKeyboard.num6.setOnClickListener {
            listener("6", adapter)
        }

        keyboardBinding.numbersKeyboard.num7.setOnClickListener {
            listener("7", adapter)
        }

        keyboardBinding.numbersKeyboard.num8.setOnClickListener {
            listener("8", adapter)
        }

        keyboardBinding.numbersKeyboard.num9.setOnClickListener {
            listener("9", adapter)
        }

        keyboardBinding.numbersKeyboard.num0.setOnClickListener {
            listener("0", adapter)
        }

        keyboardBinding.numbersKeyboard.numDot.setOnClickListener {
            listener(".", adapter)
        }
    }

    private fun editNoteTextListener(
        editable: Editable?,
        adapter: RecyclerArrayAdapter<TeExamMark>
    ) {
        // The !! below requires an item at selectedPosition; without one a NullPointerException is
        // thrown.
        val teExamMark = adapter.getItem(adapter.selectedPosition)

        // Only replacing an existing non-null note with different non-empty text sets isChanged
        // and calls onBackPressed. A first note, or clearing the field, is stored without that
        // flag.
        if (teExamMark?.examMark?.note != null && editable != null && editable.isNotEmpty()) {
            if (teExamMark.examMark?.note != editable.toString()) {
                teExamMark.isChanged = true
                gradeChangedListener?.onBackPressed(true)
            }
        }
        // The note is stored on every edit, and the host is notified with isSmoothScroll false.
        teExamMark?.examMark?.note = editable?.toString()
        gradeChangedListener?.onGradeChanged(teExamMark!!, false)
    }

    private fun checkWrongDot(teExamMark: TeExamMark?) {
        val markValue = teExamMark?.examMark?.markValue?.toString()
        if (teExamMark != null && (markValue?.endsWith(".") == true || teExamMark.examMark?.markValue?.toString()
                ?.endsWith(".0") == true)
        ) {
            teExamMark.examMark?.let {
                it.markValue =
                    teExamMark.examMark?.markValue?.toString()?.split('.')?.get(0)?.toDouble()
                        ?: 0.0

            }
            teExamMark.isChanged = true
            gradeChangedListener?.onGradeChanged(teExamMark, true)
        }
    }

    /**
     * Appends one key to the selected mark string. After the first key it allows at most one dot,
     * no leading zero, one decimal digit and a value no greater than maxDegree. A rejected key
     * restores oldVaule and still calls onGradeChanged.
     */
    fun listener(value: String, adapter: RecyclerArrayAdapter<TeExamMark>) {
        val selected = adapter.selected
        // No mark yet, so the first key starts it. A dot starts it as "0", so a mark never begins
        // with a dot.
        if (selected.examMark?.mark == null) {
            if (value == ".") {
                selected.examMark?.let {
                    it.mark = "0"
                }
                selected.examMark?.let {
                    it.markValue = 0.0
                }
            } else {
                selected.examMark?.let {
                    it.mark = value
                }
                selected.examMark?.let {
                    it.markValue = value.toDouble()
                }
            }
            selected.isChanged = true
            gradeChangedListener?.onGradeChanged(selected, true)
            return

        } else if (selected.examMark?.mark.toString()
                .contains(".") || selected.examMark?.mark.toString().isEmpty()
        ) {
            if (value == ".") {
                gradeChangedListener?.onGradeChanged(selected, true)
                return
            }
        }
        // "0" followed by . keeps the zero, so the result is "0.".
        if (selected.examMark?.mark.toString() == "0" && value == ".") {
            selected.examMark?.let {
                it.mark = "0"
            }
        }
        // "0" followed by a digit drops the zero, so pressing 7 turns "0" into "7".
        if (selected.examMark?.mark.toString() == "0" && value != ".") {
            selected.examMark?.let {
                it.mark = ""
            }
        }
        val oldVaule = selected.examMark?.mark
        val newValue = "${selected.examMark?.mark}$value"

        // at most one digit is allowed after the decimal point
        if (newValue.contains(".") && newValue.split(".")[1].length > 1) {
            // For example, "7.5" plus 2 gives "7.52", which has two characters after the dot, so
            // the mark reverts to "7.5".
            selected.examMark?.let {
                it.mark = oldVaule
            }
            gradeChangedListener?.onGradeChanged(selected, true)
            return
        }

        selected.examMark?.let {
            it.mark = newValue
        }

        val maxDegree = maxDegree.toFloat()
        // "7." parses as 7.0 here, so a trailing dot passes the range check.
        val totalMarks = selected.examMark?.mark.toString().toFloat()
        // the mark must not be greater than the max degree
        if (totalMarks > maxDegree) {
            // With maxDegree 10, "9" plus 5 gives 95 and reverts to "9", while "10" plus . gives
            // 10.0 and is kept.
            selected.examMark?.let {
                it.mark = oldVaule
            }
            gradeChangedListener?.onGradeChanged(selected, true)
            return
        }

        selected.examMark?.let {
            // markValue follows the accepted text, so "7." is stored as 7.0 while mark keeps the
            // dot for the next digit.
            it.markValue = it.mark.toString().toDouble()
        }
        selected?.isChanged = true

        // onBackPressed(true) is sent only on this accepted path, not on the early returns above.
        gradeChangedListener?.onGradeChanged(selected, true)
        gradeChangedListener?.onBackPressed(true)
    }
}
