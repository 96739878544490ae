/*
 * Shows one fill-in-the-blank quiz question and lets the student type and submit a text answer.
 * onViewCreated loads the question through QuestionReadViewModel, then setValues fills in the
 * title and images and picks between a read-only view (quiz finished or past its end date) and an
 * editable view with a submit button. A new submission and a pending request found in the shared
 * answerRequests map both feed StatefulResponse3 states into one observer, which toggles the
 * input, the button and the progress bar. After a successful save, the observer broadcasts the
 * question id on an action keyed by the school and pops this fragment.
 */
package iq.alkafeel.smartschools.ui.student.quiz

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionAnswer
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.StFragmentQuestionBlankBinding
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel
import iq.alkafeel.smartschools.ui.student.quiz.viewmodels.QuestionReadViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.utils.toast.Toasty

@AndroidEntryPoint(Fragment::class)
class QuizQuestionBlankFragment :
    Hilt_QuizQuestionBlankFragment(R.layout.st_fragment_question_blank) {

    /**
     * Binds the view already inflated from the layout given to the constructor, rather than
     * inflating a new one.
     */
    val binding: StFragmentQuestionBlankBinding by viewBinding(CreateMethod.BIND)
    /**
     * Scoped to the activity, so its school is shared with other screens; its scId forms the
     * broadcast action below.
     */
    val baseViewModel: BaseViewModel by activityViewModels()
    val viewModel: QuestionReadViewModel by viewModels()

    /**
     * Shared by fresh submissions and by requests resumed from answerRequests, so both restore the
     * UI the same way: Loading locks the input, while Remote and Error unlock it.
     */
    val observer = Observer<StatefulResponse3<SingleResponse<StQuestionAnswer>>> {
        when (it) {
            is StatefulResponse3.Remote -> {
                binding.submit.isEnabled = true
                binding.myAnswer.isEnabled = true
                binding.progressBar.visibility = View.GONE
                val myAnswer = it.data
                // Only an OK status code counts as saved; any other status shows the server
                // message, or a fixed fallback text when there is none.
                if (myAnswer.status?.statusCode == Constant.StatusCode.OK) {
                    activity?.let { activity ->
                        Toasty.success(
                            activity,
                            ContextCompat.getString(requireContext(), R.string.tos_save_done)
                        ).show()
                        val broadcast =
                            LocalBroadcastManager.getInstance(SchoolsApp.instance)
                        // notify the questions list of this school that the answer was saved
                        val intent = Intent(baseViewModel.school.scId + ".questions")
                        // The extra key matches the argument key set in getInstance.
                        intent.putExtra("questionId", viewModel.questionId)
                        // The synchronous send runs the registered receivers before returning, so
                        // the list has been told about the save before this fragment is popped.
                        broadcast.sendBroadcastSync(intent)
                        parentFragmentManager.popBackStack()
                    }
                } else {
                    activity?.let { activity ->
                        Toasty.error(
                            activity,
                            it.data.status?.message ?: "فشلت العملية"
                        ).show()
                    }
                }
            }
            is StatefulResponse3.Loading -> {
                binding.submit.isEnabled = false
                binding.myAnswer.isEnabled = false
                binding.progressBar.visibility = View.VISIBLE
            }
            is StatefulResponse3.Error -> {
                // The controls are unlocked only while an activity is attached, inside the same
                // block as the toast.
                activity?.let { activity ->
                    Toasty.error(
                        activity,
                        it.message ?: getString(R.string.send_fail_check_internet)
                    ).show()
                    binding.submit.isEnabled = true
                    binding.myAnswer.isEnabled = true
                    binding.progressBar.visibility = View.GONE
                }
            }
            else -> doNothing()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.myAnswer.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Submit stays enabled only while the field holds non-blank text; whitespace alone
                // disables it.
                binding.submit.isEnabled = !s.isNullOrBlank()
            }
        })
        // setValues runs on each emission of load(), after viewModel.question has been populated.
        viewModel.load().observe(viewLifecycleOwner) {
            setValues()
        }
        // Registered during onViewCreated, before the fragment is started; the result is handed
        // back to myAnswer, which takes the launcher next.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            binding.myAnswer.afterActivityResult(result)
        }
        binding.myAnswer.registerWithFragment(launcher)
    }

    fun setValues() {
        viewModel.question?.let { q ->
            if (q.images?.isNotEmpty() == true) {
                // Exactly one image uses the single image view; two or more use the slider.
                if (viewModel.question?.images?.size == 1) {
                    val image = viewModel.question?.images?.first()
                    binding.imageView.visibility = View.VISIBLE
                    binding.imageView.setData(requireActivity(), image?.previewUrl, image?.originalUrl, isOpenable = true) {}
                } else {
                    binding.imageSlider.visibility = View.VISIBLE
                    // Height is 9/16 of the screen width in integer math, e.g. 1080 px wide gives
                    // 1080*9/16 = 607 px.
                    binding.imageSlider.layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        (Resources.getSystem().displayMetrics.widthPixels * 9 / 16)
                    )
                    // If no activity is attached, `return` leaves setValues entirely, so the title
                    // and answer setup below are skipped as well.
                    binding.imageSlider.setSliderAdapter(
                        QuizQuestionMultiSelectFragment.ImagesSliderAdapter(
                            activity ?: return,
                            this,
                            viewModel.question?.images ?: listOf()
                        )
                    )
                    binding.imageSlider.visibility = View.VISIBLE
                }
            }
        }
        binding.apply {
            title.text = viewModel.question?.question
            // The quiz counts as closed when it is marked finished or its end date in epoch
            // seconds is before now; a null end date becomes 0, which is always in the past, so it
            // also counts as closed.
            if (viewModel.quiz.finished || (viewModel.quiz.endDate?.toEpochSecond()
                    ?: 0) < System.currentTimeMillis() / 1000
            ) {
                myAnswer.isEnabled = false
                submit.visibility = View.GONE
                viewModel.question?.apply {
                    binding.myAnswer.editText?.setText(myAnswer?.answer)
                    binding.myAnswer.contentDescription =
                        if (myAnswer?.answer.isNullOrEmpty()) "نص الاجابة فارغ"
                        else "اجابتك هي" + myAnswer?.answer
                }
                // The correct answer is shown only in the closed view, and only when the view
                // model supplies one.
                if (viewModel.correctAnswer != null) {
                    correctAnswer.visibility = View.VISIBLE
                    correctAnswer.editText?.setText(viewModel.correctAnswer?.answer)
                }
            } else {
                myAnswer.contentDescription = "نص الاجابة"
                viewModel.question?.apply {
                    binding.myAnswer.editText?.setText(myAnswer?.answer)
                }
                // answerRequests is reached through the class rather than an instance, so a
                // request can outlive this fragment; reopening the question attaches to its
                // pending result and keeps the input locked until it ends.
                if (QuestionReadViewModel.answerRequests
                        .containsKey(viewModel.questionId)
                ) {
                    submit.isEnabled = false
                    myAnswer.isEnabled = false
                    progressBar.visibility = View.VISIBLE
                    QuestionReadViewModel.answerRequests[viewModel.questionId]?.observe(viewLifecycleOwner, observer)
                }
                submit.setOnClickListener {
                    // The answer is trimmed before sending; the end date is checked again at click
                    // time, so a quiz that expired while open is refused with an error toast.
                    binding.myAnswer.editText?.text?.toString()?.trim().let { text ->
                        if (text == null)
                            Toasty.error(activity ?: return@setOnClickListener, "اجابة فارغة!")
                                .show()
                        else if ((viewModel.quiz.endDate?.toEpochSecond()
                                ?: 0) > System.currentTimeMillis() / 1000
                        ) viewModel.sendAnswer(viewModel.questionId, text)
                            .observe(viewLifecycleOwner, observer)
                        else Toasty.error(
                            activity ?: return@setOnClickListener,
                            getString(R.string.error_exam_time_ended)
                        ).show()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Stores the id under the "questionId" argument key; an id is the only input needed to
         * build the fragment.
         */
        fun getInstance(questionId: Long): QuizQuestionBlankFragment {
            val fragment = QuizQuestionBlankFragment()
            val bundle = Bundle()
            bundle.putLong("questionId", questionId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
