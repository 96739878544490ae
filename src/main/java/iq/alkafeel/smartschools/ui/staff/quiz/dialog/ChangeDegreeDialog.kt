/*
 * A bottom sheet in which staff set a student's degree for one quiz question. Callers must open it
 * through the five-argument show overload, which stores the question, the student's current degree
 * and a submit callback. onViewCreated fills the sheet from these values and dismisses the sheet
 * if they were never set. On submit, the entered value is checked against the question weight and
 * passed to the callback. The callback returns LiveData whose loading, remote and error states
 * drive the button, the progress bar and the toasts, until a reply with status OK closes the
 * sheet.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyAnswer
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeChangeDegreeResponse
import iq.alkafeel.smartschools.databinding.TeDialogChangeDegreeBinding
import iq.alkafeel.smartschools.domain.staff.TeQuizQuestionWithSpyAnswer
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.hideKeyboard
import iq.alkafeel.utils.toast.Toasty
import kotlin.math.roundToInt

@AndroidEntryPoint(DialogFragment::class)
class ChangeDegreeDialog : Hilt_ChangeDegreeDialog(
    R.layout.te_dialog_change_degree
) {

    /**
     * BIND binds to the view already inflated from the layout given to the constructor, rather
     * than inflating a second one.
     */
    private val binding: TeDialogChangeDegreeBinding by viewBinding(
        TeDialogChangeDegreeBinding::class.java, CreateMethod.BIND
    )

    private lateinit var teQuizQuestionWithSpyAnswer: TeQuizQuestionWithSpyAnswer
    /**
     * Returns the LiveData that the submit handler observes. A null listener makes submit do
     * nothing.
     */
    private var onSubmitListener: ((Float) -> LiveData<StatefulResponse3<TeChangeDegreeResponse>>)? = null
    /**
     * Comes from the answer in show and is replaced after a successful submit. A negative value
     * leaves the field empty.
     */
    private var studentDegree: Float? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, so that the rounded
        // bottom-sheet theme applies.
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A sheet recreated by the system was not opened through the show overload.
        if (!::teQuizQuestionWithSpyAnswer.isInitialized) {
            dismiss()
            return
        }

        changeBehavior()
        // Panning keeps the focused degree field above the keyboard.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )

        // Only an Enter key-down is consumed, to hide the keyboard. Other keys and events return
        // false, so the field still handles them.
        binding.degree.setOnKeyListener { v, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                hideKeyboard()
                true
            } else
                false
        }

        binding.questionTitle.text = teQuizQuestionWithSpyAnswer.quizQuestion.question
        // studentResult may be null, so the name may be null.
        binding.studentName.text = teQuizQuestionWithSpyAnswer.studentResult?.name
        binding.questionMaxDegree.text = teQuizQuestionWithSpyAnswer.quizQuestion.weight.toString()
        studentDegree?.let {
            if (it >= 0) {
                // whole degrees are shown without a fractional part
                if (it.toDouble() == Math.floor(it.toDouble())) {
                    binding.degree.editText?.setText(it.roundToInt().toString())
                } else {
                    binding.degree.editText?.setText(it.toString())
                }
            }
        }

        binding.submit.setOnClickListener {
            // An empty field leaves this at -1, which passes the weight check and is submitted as
            // -1.
            var degree: Float? = -1f

            if (binding.degree.editText?.text?.isNotEmpty() == true) {
                // Text that is not a number, such as "abc", gives null and stops with an error
                // toast.
                degree = binding.degree.editText?.text!!.toString().toFloatOrNull()

                if (degree == null) {
                    Toasty.error(requireContext(), "يرجى ادخال درجة صحيحة").show()
                    return@setOnClickListener
                }
            }

            if (degree == null) {
                Toasty.error(requireContext(), "يرجى ادخال درجة صحيحة").show()
            } else if (degree > teQuizQuestionWithSpyAnswer.quizQuestion.weight) {
                Toasty.error(requireContext(), "الدرجة اكبر من درجة السؤال!").show()
            } else {
                // A new observer is added on each tap. It is tied to the view lifecycle, so it is
                // removed when the view is destroyed.
                onSubmitListener?.invoke(degree)?.observe(viewLifecycleOwner) { response ->
                    when (response) {
                        is StatefulResponse3.Remote -> {
                            // Only status OK stores the degree and closes the sheet. Any other
                            // status re-enables the button so the user can retry.
                            if (response.data.status?.statusCode == Constant.StatusCode.OK) {
                                studentDegree = degree
                                dismiss()
                            } else {
                                binding.submit.isEnabled = true
                                binding.progressBar.visibility = View.GONE
                                Toasty.error(
                                    requireContext(),
                                    response.data?.status?.status ?: "حصل خطأ"
                                ).show()
                            }
                        }
                        is StatefulResponse3.Loading -> {
                            // Disabling the button during loading blocks a second submit while a
                            // request is in flight.
                            binding.submit.isEnabled = false
                            binding.progressBar.visibility = View.VISIBLE
                        }
                        is StatefulResponse3.Error -> {
                            binding.submit.isEnabled = true
                            binding.progressBar.visibility = View.GONE
                            Toasty.error(
                                requireContext(),
                                response.data?.status?.status ?: Constant.RESPONSE_FAILED
                            ).show()
                        }
                        else -> doNothing()
                    }
                }
            }
        }
    }

    /**
     * The sheet can be dragged, hidden by swipe or cancelled from outside, which closes it without
     * submitting. The collapsed state is not skipped.
     */
    private fun changeBehavior() {
        val dialog = this.dialog
        if (dialog is BottomSheetDialog) {
            dialog.apply {
                behavior.isDraggable = true
                behavior.isHideable = true
                behavior.isFitToContents = true
                behavior.skipCollapsed = false
                setCancelable(true)
            }
        }
    }

    fun show(
        manager: FragmentManager,
        tag: String?,
        teQuizQuestionWithSpyAnswer: TeQuizQuestionWithSpyAnswer,
        answer: TeQuizSpyAnswer,
        onSubmitListener: ((Float) -> LiveData<StatefulResponse3<TeChangeDegreeResponse>>)?
    ) {
        // show commits the transaction without running it at once, so the fields set next are in
        // place before onViewCreated reads them.
        super.show(manager, tag)
        this.teQuizQuestionWithSpyAnswer = teQuizQuestionWithSpyAnswer
        studentDegree = answer.degree
        this.onSubmitListener = onSubmitListener
    }
}
