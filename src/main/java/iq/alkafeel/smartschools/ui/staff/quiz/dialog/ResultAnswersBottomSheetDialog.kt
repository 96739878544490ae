/*
 * Shows one student's answers to a quiz in a bottom sheet and lets staff change the degree of an
 * answer once the quiz has finished. It shares QuizResultsViewModel with its parent fragment,
 * which supplies the school id, the quiz state, the selected student's name and the answer list.
 * Tapping a row calls changeDegree. That opens ChangeDegreeDialog, sends the chosen degree through
 * the view model and observes the returned LiveData to update that row. On success it posts an
 * empty fragment result under TAG.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jude.easyrecyclerview.decoration.DividerDecoration
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyAnswer
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeChangeDegreeResponse
import iq.alkafeel.smartschools.databinding.FragmentResultAnswersDialogBinding
import iq.alkafeel.smartschools.domain.staff.TeQuizQuestionWithSpyAnswer
import iq.alkafeel.smartschools.ui.staff.quiz.adapter.ResultAnswersAdapter
import iq.alkafeel.smartschools.ui.staff.quiz.view_model.QuizResultsViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.LinearLayoutManager
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.utils.toast.Toasty

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ResultAnswersBottomSheetDialog : Hilt_ResultAnswersBottomSheetDialog() {

    private val binding by viewBinding<FragmentResultAnswersDialogBinding>(CreateMethod.BIND)

    /**
     * Scoped to the parent fragment, so the sheet sees the same data as the screen that opened it.
     * It must be shown as a child of a fragment, or requireParentFragment throws
     * IllegalStateException.
     */
    private val viewModel by viewModels<QuizResultsViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Assigned in onViewCreated before any observer or callback reads it.
     */
    private lateinit var resultAnswersAdapter: ResultAnswersAdapter

    companion object {
        const val TAG = "ResultAnswersBottomSheetDialog"
        fun newInstance() = ResultAnswersBottomSheetDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
    }

    /**
     * The layout is inflated here, and the BIND binding delegate binds to this view instead of
     * inflating its own.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        inflater.inflate(R.layout.fragment_result_answers_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog already exists at this point, so its behavior can be configured.
        changeBehavior()

        val adapterContext = requireContext()
        val scId = viewModel.session.school.scId
        // Without an activity the method stops here, leaving the list with no adapter and no
        // observers.
        val activity = activity ?: return
        resultAnswersAdapter = ResultAnswersAdapter(
            context = adapterContext,
            scId = scId,
            activity = activity,
            viewLifecycleOwner = viewLifecycleOwner,
            onChangeDegreeListener = { quizQuestionWithSpyAnswer, spyAnswer, position, changeable ->
                if (changeable) {
                    // The adapter passes changeable from allowChangeDegree. When it is false, only
                    // a toast is shown.
                    changeDegree(quizQuestionWithSpyAnswer, spyAnswer, position)
                } else {
                    Toasty.info(
                        requireContext(),
                        "لم ينته الامتحان بعد، لايمكن تغيير الدرجة الان"
                    ).show()
                }
            }
        )
        binding.resultAnswersRv.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerDecoration.transparent())
            adapter = resultAnswersAdapter
        }

        // Keep the list at the top when items are inserted at the start
        resultAnswersAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    binding.resultAnswersRv.layoutManager?.scrollToPosition(0)
                }
            }
        })

        // Plain let, not ?.let, runs even when the quiz is null. In that case allowChangeDegree
        // becomes false, as it does for an unfinished quiz.
        viewModel.quizResult.observe(viewLifecycleOwner) { stateFull ->
            stateFull.item?.quiz.let {
                val allowChangeDegree = it?.isFinished == true
                resultAnswersAdapter.allowChangeDegree = allowChangeDegree
            }

        }
        // Each emission replaces the whole list. The clear followed by addAll inserts at position
        // 0, which triggers the scroll-to-top observer.
        viewModel.getStudentResult().observe(viewLifecycleOwner) { studentResult ->
            resultAnswersAdapter.clear()
            resultAnswersAdapter.addAll(studentResult)
        }
        // Read once. If no student is selected, the name view is left empty.
        binding.txtStudentName.text = viewModel.selectedStudentResult?.name
    }

    private fun changeDegree(
        teQuizQuestionWithSpyAnswer: TeQuizQuestionWithSpyAnswer,
        spyAnswer: TeQuizSpyAnswer,
        pos: Int,
    ) {
        // The callback's last expression is its return value. Both branches yield a LiveData of
        // the change-degree response, which the dialog receives.
        ChangeDegreeDialog().apply { isCancelable = true }.show(
            parentFragmentManager,
            null,
            teQuizQuestionWithSpyAnswer,
            spyAnswer
        ) { degree ->
            if (teQuizQuestionWithSpyAnswer.studentResult != null) {
                val data = viewModel.changeDegree(
                    teQuizQuestionWithSpyAnswer.quizQuestion.id,
                    teQuizQuestionWithSpyAnswer.studentResult.id,
                    degree
                )
                // Every degree change attaches a new observer to a new LiveData, bound to the view
                // lifecycle.
                data.observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is StatefulResponse3.Remote -> {
                            if (state.data != null) {
                                if (state.data.status?.statusCode == Constant.StatusCode.OK) {
                                    val item = resultAnswersAdapter.getItem(pos)
                                    if (item != null) {
                                        if (item.studentResult != null) {
                                            // If the response has no totalDegree, the observer
                                            // returns here. The row is not refreshed and no
                                            // fragment result is posted.
                                            item.studentResult!!.degree = state.data.totalDegree ?: return@observe
                                        }
                                    }

                                    // Only the edited row is rebound, using the position captured
                                    // when it was tapped.
                                    resultAnswersAdapter.notifyItemChanged(pos)
                                    // The empty bundle only signals listeners on TAG that a degree
                                    // changed.
                                    setFragmentResult(TAG, Bundle())
                                } else binding.resultAnswersRv.showEmpty()
                            } else binding.resultAnswersRv.showEmpty()
                        }
                        is StatefulResponse3.Error -> {
                            // Shows the list's error state, toasts the server message and stops
                            // any refresh indicator.
                            binding.resultAnswersRv.showError()
                            Toasty.error(requireContext(), state.message).show()
                            binding.resultAnswersRv.setRefreshing(false)
                        }
                        else -> {
                            doNothing()
                        }
                    }
                }
                data
            } else {
                Toasty.error(requireActivity(), "لا توجد اجابة للطالب لتغيير الدرجة").show()
                // An empty liveData block that emits nothing, returned just to satisfy the
                // callback's type.
                liveData<StatefulResponse3<TeChangeDegreeResponse>> { }
            }
        }
    }

    /**
     * Makes the sheet draggable and dismissible by swipe or outside touch. It sizes to its content
     * and skips the collapsed state when hiding.
     */
    private fun changeBehavior() {
        val d = dialog
        if (d is BottomSheetDialog) {
            d.behavior.isDraggable = true
            d.behavior.isHideable = true
            d.behavior.isFitToContents = true
            d.behavior.skipCollapsed = true
            d.setCanceledOnTouchOutside(true)
        }
    }
}
