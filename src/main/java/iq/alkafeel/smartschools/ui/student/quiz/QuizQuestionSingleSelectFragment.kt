/*
 * Shows one single-choice quiz question with its images and answer choices, and lets the student
 * pick and submit one answer while the quiz is still open. Once the view exists, the fragment
 * observes the load from the fragment-scoped QuestionReadViewModel and fills the screen from its
 * question, answers and quiz. If the quiz is unfinished and before its end date, it sets up a
 * selectable QuestionChoiceAdapter and a submit button. Otherwise it shows a locked list marking
 * the student's answer and the correct one. One shared observer handles every submission state: on
 * success it broadcasts the question id locally and leaves the screen.
 */
package iq.alkafeel.smartschools.ui.student.quiz

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.decoration.DividerDecoration
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionAnswer
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.StFragmentQuestionSelectBinding
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel
import iq.alkafeel.smartschools.ui.student.quiz.adapters.QuestionChoiceAdapter
import iq.alkafeel.smartschools.ui.student.quiz.viewmodels.QuestionReadViewModel
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.toast.Toasty

/**
 * Fragment for a question with exactly one selectable answer; create it through getInstance so the
 * question id is in its arguments.
 */
@AndroidEntryPoint(Fragment::class)
class QuizQuestionSingleSelectFragment :
    Hilt_QuizQuestionSingleSelectFragment(R.layout.st_fragment_question_select) {
    /**
     * Binds to the view already inflated from the layout passed to the constructor, so it is only
     * usable between view creation and destruction.
     */
    val binding: StFragmentQuestionSelectBinding by viewBinding(CreateMethod.BIND)

    /**
     * Shared with the host activity; only its school id is read here, to build the broadcast
     * action after a successful submit.
     */
    val baseViewModel by activityViewModels<BaseViewModel>()
    val viewModel by viewModels<QuestionReadViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.list.layoutManager =
            LinearLayoutManager(context)

        binding.list.addItemDecoration(
            DividerDecoration(
                Color.LTGRAY,
                JavaUnits.dp2px(requireContext(), 1)
            )
        )

        binding.list.isNestedScrollingEnabled = false

        // setValues runs on every emission of the load result, and each run builds a fresh adapter
        // and listeners.
        viewModel.load().observe(viewLifecycleOwner) {
            setValues()
        }
    }


    /**
     * Reads all state from viewModel after load, so it must not run before the load observer
     * fires.
     */
    private fun setValues() {
        if (viewModel.question?.images.isNullOrEmpty().not()) {
            // A single image uses the zoomable image view; two or more go to the slider instead.
            if (viewModel.question?.images?.size == 1) {
                val file = viewModel.question?.images?.first()
                binding.imageView.visibility = View.VISIBLE
                binding.imageView.setData(
                    requireActivity(),
                    file?.previewUrl,
                    file?.originalUrl
                ) {}
            } else {
                // Gives the slider a 16:9 box sized from the full screen width, e.g. 1080 px wide
                // gives 1080*9/16 = 607 px high after integer division.
                binding.imageSlider.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    (Resources.getSystem().displayMetrics.widthPixels * 9) / 16
                )

                // If the fragment has no activity, setValues returns here, before the title and
                // answers are filled.
                binding.imageSlider.setSliderAdapter(
                    QuizQuestionMultiSelectFragment.ImagesSliderAdapter(
                        activity ?: return, this, viewModel.question?.images ?: listOf()
                    )
                )
                binding.imageSlider.visibility = View.VISIBLE
            }
        }
        binding.title.text = viewModel.question?.question
        // Screen readers hear a fixed spoken prefix followed by the question text, instead of the
        // bare title.
        binding.title.contentDescription = "\u0627\u0644\u0633\u0624\u0627\u0644 \u0647\u0648, " + viewModel.question?.question

        val adapter = QuestionChoiceAdapter(requireContext())
        adapter.submitList(viewModel.answers)

        // A null end date counts as epoch 0, so the quiz is treated as finished; an end date equal
        // to the current second still counts as open here.
        if (viewModel.quiz.finished.not() && (viewModel.quiz.endDate?.toEpochSecond()
                ?: 0) >= System.currentTimeMillis() / 1000
        ) {
            //Quiz in progress.

            val myAnswer =
                viewModel.answers?.filter { it.isMyAnswer() }
            // Preselects the answer the server already records as the student's, so reopening the
            // question shows the saved choice.
            if (myAnswer.isNullOrEmpty().not())
                adapter.setSelectedPosition(
                    adapter.getItemPosition(
                        myAnswer!!.first()
                    )
                )


            // Shared by the restored pending request and new submissions, so both drive the same
            // spinner, toasts and navigation.
            val obs = Observer<StatefulResponse3<SingleResponse<StQuestionAnswer>>> {
                when (it) {
                    is StatefulResponse3.Remote -> {
                        // These re-enable calls sit outside the activity check, so the controls
                        // are restored even without an activity.
                        binding.submit.isEnabled = true
                        binding.list.isEnabled = true
                        binding.progressBar.visibility = View.GONE
                        activity?.let {ac->
                            Toasty.success(
                                ac,
                                ContextCompat.getString(
                                    requireContext(),
                                    R.string.tos_save_done
                                )
                            ).show()

                            // sendBroadcastSync delivers to registered receivers before returning,
                            // so listeners for this school's question updates have handled the
                            // question id before the screen is popped.
                            LocalBroadcastManager.getInstance(
                                SchoolsApp.getInstance()
                            ).sendBroadcastSync(
                                Intent(baseViewModel.school.scId + ".questions").also {
                                    it.putExtra("questionId", viewModel.questionId)
                                }
                            )
                            parentFragmentManager.popBackStack()
                        }
                    }
                    is StatefulResponse3.Loading -> {
                        // Loading locks only the list; the submit button stays enabled until a
                        // Remote or Error state arrives.
                        binding.list.isEnabled = false
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    is StatefulResponse3.Error -> {
                        activity?.let { ac ->
                            Toasty.error(ac, it.message
                                ?: getString(R.string.send_fail_check_internet)).show()
                            binding.submit.isEnabled = true
                            binding.list.isEnabled = true
                            binding.progressBar.visibility = View.GONE
                        }
                    }
                    else -> {}
                }
            }


            // answerRequests lives in the view model's companion, so it is shared across fragment
            // instances. An entry for this question means a submission LiveData already exists, so
            // the screen is locked and obs is attached to that LiveData to receive its result.
            if (QuestionReadViewModel.answerRequests.containsKey(viewModel.questionId)) {
                binding.list.isEnabled = false
                binding.progressBar.visibility = View.VISIBLE

                // While that request is pending, the locally selected choice is shown instead of
                // the saved one, or nothing when none is marked.
                val selectedAns = viewModel.answers?.filter { it.isLocalSelected() }
                if (selectedAns.isNullOrEmpty().not())
                    adapter.setSelectedPosition(
                        adapter.getItemPosition(
                            selectedAns!!.first()
                        )
                    )
                else
                    adapter.setSelectedPosition(-1)

                QuestionReadViewModel.answerRequests[viewModel.questionId]?.observe(
                    viewLifecycleOwner,
                    obs
                )
            } else if (myAnswer.isNullOrEmpty()) adapter.setSelectedPosition(-1)


            adapter.setOnItemClickListener {
                binding.submit.isEnabled = true
                val oldSelection = adapter.selectedPosition
                adapter.selectedPosition = it
                // Both the old and the new rows are redrawn so the previous highlight is removed
                // and the new one appears.
                adapter.notifyItemChanged(oldSelection)
                adapter.notifyItemChanged(it)
                
                // Announces a fixed phrase followed by the chosen answer's title, because the
                // visual highlight alone is not spoken.
                binding.list.announceForAccessibility("\u062a\u0645 \u062a\u062d\u062f\u064a\u062f \u0627\u0644\u0627\u062c\u0627\u0628\u0629: ${adapter.getItem(it).title}")
            }

            binding.submit.setOnClickListener {
                // The deadline is checked again at tap time because it may pass while the screen
                // is open; here the end second itself counts as expired.
                if ((viewModel.quiz.endDate?.toEpochSecond()
                        ?: 0) > System.currentTimeMillis() / 1000
                ) {
                    // Returns without sending when the selected position yields no item; otherwise
                    // exactly one answer id is sent.
                    val ansId = adapter.getItem(adapter.selectedPosition)?.id ?: return@setOnClickListener
                    viewModel.sendAnswerIds(viewModel.questionId, listOf(ansId))
                        .observe(
                            viewLifecycleOwner,
                            obs
                        )
                } else activity?.let {
                    Toasty.error(
                        it,
                        getString(R.string.error_exam_time_ended)
                    ).show()
                }
            }

            // The adapter is attached only after selection and listeners are configured, so the
            // first layout already reflects them.
            binding.list.adapter = adapter
        } else {
            //Quiz finished.
            binding.list.isEnabled = false
            binding.submit.visibility = View.GONE

            // Only the student's answers and the correct ones need marking, so the other choices
            // are skipped.
            val markedAnswers = viewModel.answers?.filter { it.isMyAnswer() || it.isCorrect() }

            if (markedAnswers.isNullOrEmpty().not()) {
                for (ans in markedAnswers!!) {
                    if (ans.isMyAnswer())
                        adapter.setSelectedPosition(
                            adapter.getItemPosition(
                                ans
                            )
                        )

                    if (ans.isCorrect())
                        adapter.setCorrectPosition(
                            adapter.getItemPosition(
                                ans
                            )
                        )
                }
            }
            // Taps on a closed quiz only announce a fixed phrase and never change the selection.
            adapter.setOnItemClickListener {
                binding.list.announceForAccessibility("\u0644\u0642\u062f \u0627\u0646\u062a\u0647\u0649 \u0648\u0642\u062a \u0627\u0644\u0627\u062c\u0627\u0628\u0629")
            }
            binding.list.adapter = adapter
        }
    }

    companion object {
        /**
         * Stores the id under the key "questionId", the same key used for the extra on the success
         * broadcast.
         */
        fun getInstance(questionId: Long): QuizQuestionSingleSelectFragment {
            return QuizQuestionSingleSelectFragment().also { fr ->
                fr.arguments = bundleOf(
                    "questionId" to questionId
                )
            }
        }
    }
}
