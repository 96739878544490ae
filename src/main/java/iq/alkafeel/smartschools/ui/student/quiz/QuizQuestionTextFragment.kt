/*
 * Shows one quiz question that takes a typed answer and either lets the student submit it or shows
 * it read-only. Once the view exists, QuestionReadViewModel.load() fills the title and images and
 * picks the editable or locked mode from the quiz's finished flag and expiry. Both a new
 * submission and a request still pending from an earlier view feed one shared observer. That
 * observer locks the inputs while loading and unlocks them on a result. On an OK status it shows a
 * toast, broadcasts the question id and closes the screen.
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
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionAnswer
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.StFragmentQuestionTextBinding
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel
import iq.alkafeel.smartschools.ui.student.quiz.viewmodels.QuestionReadViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.improveNestedScroll
import iq.alkafeel.smartschools.utils.extension.nowInSeconds
import iq.alkafeel.smartschools.utils.voiceDetector.VoiceInputLayout
import iq.alkafeel.utils.toast.Toasty

@AndroidEntryPoint(Fragment::class)
class QuizQuestionTextFragment : Hilt_QuizQuestionTextFragment(R.layout.st_fragment_question_text) {

    /**
     * Binds to the view already inflated from the layout id passed to the base class, rather than
     * inflating a new one.
     */
    val binding: StFragmentQuestionTextBinding by viewBinding(CreateMethod.BIND)
    /**
     * Activity-scoped, so it is shared with other screens; here it only supplies the school id
     * used in the broadcast action.
     */
    val baseViewModel by activityViewModels<BaseViewModel>()
    val viewModel: QuestionReadViewModel by viewModels()

    /**
     * Lazy so that the pending-request path and the submit path attach the same instance.
     */
    val observer by lazy { Observer<StatefulResponse3<SingleResponse<StQuestionAnswer>>> {
        if (it is StatefulResponse3.Remote) {
            binding.submit.isEnabled  = true
            binding.myAnswer.isEnabled = true
            binding.progressBar.isGone = true

            // Only an OK status code counts as saved; any other status in a Remote result shows
            // the server message or a generic failure text.
            if (it.data.status?.statusCode == Constant.StatusCode.OK)
            activity?.let { activity ->
                Toasty.success(activity, ContextCompat.getString(requireContext(),R.string.tos_save_done)).show()
                // The action is the school id followed by ".questions", e.g. scId 7 gives
                // "7.questions". Sync delivery runs the receivers before the back stack pops.
                LocalBroadcastManager.getInstance(SchoolsApp.instance)
                    .sendBroadcastSync(Intent("${baseViewModel.school.scId}.questions").apply {
                        putExtra("questionId",viewModel.questionId)
                    })
                parentFragmentManager.popBackStack()
            } else
            activity?.let { activity ->
                Toasty.error(activity, it.data?.status?.message ?: "فشلت العملية").show()
            }
        } else
        if (it is StatefulResponse3.Loading) {
            binding.submit.isEnabled  = false
            binding.myAnswer.isEnabled = false
            binding.progressBar.isGone = false
        } else if (it is StatefulResponse3.Error) {
            // A missing error message falls back to the check-your-internet string.
            activity?.let { activity ->
                Toasty.error(activity, it.message ?: getString(R.string.send_fail_check_internet)).show()
                binding.submit.isEnabled  = true
                binding.myAnswer.isEnabled = true
                binding.progressBar.isGone = true
            }
        } else doNothing()
    }}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // answer enable button
        binding.myAnswer.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                // Submit is enabled only while the text has a non-whitespace character; "  " keeps
                // it disabled.
                binding.submit.isEnabled = !s.isNullOrBlank()
            }
        })

        // accessibilities

        binding.imageView.contentDescription = "صورة هذا السؤال"
        binding.myAnswer.contentDescription = "نص الاجابة"
        binding.myAnswer.editText?.contentDescription = "نص الاجابة"

        // Every emission redraws the title and images and chooses the answer mode again.
        viewModel.load().observe(viewLifecycleOwner) {
            binding.title.text = viewModel.question?.question

            setImages()

            // Either a finished quiz or an expired one locks the answer.
            if (viewModel.quiz.finished || viewModel.quiz.isExpired())
                disableTheAnswer()
            else
                enabledTheAnswer()
        }

        binding.myAnswer.editText?.improveNestedScroll(binding.root)

        // Gives the voice input layout an activity-result launcher, registered before the fragment
        // is STARTED as the Activity Result API requires, and passes results back to it.
        binding.myAnswer.registerWithFragment(
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                binding.myAnswer.afterActivityResult(it)
            }
        )
    }

    private fun setImages() {
        // With no images, neither the single image view nor the slider is made visible.
        if (viewModel.question?.images.isNullOrEmpty().not()) {
            if (viewModel.question?.images?.size == 1) {
                val image = viewModel.question?.images?.first()
                binding.imageView.imageView.visibility = View.VISIBLE
                binding.imageView.setData(
                    requireActivity(),
                    image?.previewUrl,
                    image?.originalUrl,
                    isOpenable = true, startAnimation = {}
                )
            } else {
                // many images slider
                binding.imageSlider.visibility = View.VISIBLE
                // Gives a 16:9 slider as wide as the screen: a width of 1080 px yields 1080*9/16 =
                // 607 px after integer division.
                val heightPx = (Resources.getSystem().displayMetrics.widthPixels*9)/16
                binding.imageSlider.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,heightPx)
                // If the fragment is detached, the slider stays visible but gets no adapter.
                val activity = activity ?: return
                binding.imageSlider.setSliderAdapter(
                    QuizQuestionMultiSelectFragment.ImagesSliderAdapter(
                        activity,
                        this,
                        viewModel.question?.images ?: emptyList()
                    )
                )
                binding.imageSlider.visibility = View.VISIBLE
            }
        }
    }

    /**
     * setText fires the TextWatcher, so a saved non-blank answer enables submit right away.
     */
    private fun enabledTheAnswer() {
        viewModel.question?.let { question ->
            binding.myAnswer.editText?.setText(question.myAnswer?.answer)
        }
        // The companion map keyed by question id keeps a request that is still running after this
        // view is recreated. It is re-observed here with the inputs locked until it reports.
        if (QuestionReadViewModel.answerRequests.containsKey(viewModel.questionId)) {
            binding.submit.isEnabled  = false
            binding.myAnswer.isEnabled = false
            binding.progressBar.isGone = false
            QuestionReadViewModel.answerRequests[viewModel.questionId]?.observe(viewLifecycleOwner, observer)
        }
        binding.submit.setOnClickListener(this::submit)
    }

    private fun disableTheAnswer() {
        binding.myAnswer.isEnabled = false

        // In read-only mode the submit button is removed from the layout, not just disabled.
        binding.submit.isGone = true

        viewModel.question?.let { question ->
            binding.myAnswer.editText?.setText(question.myAnswer?.answer)
        }

        // The correct answer field appears only when the view model holds a correct answer.
        if (viewModel.correctAnswer != null) {
            binding.correctAnswer.isGone = false
            binding.correctAnswer.editText?.setText(viewModel.correctAnswer!!.answer)
        }
    }

    fun submit(view: View) {
        // The trimmed text is sent; a blank answer reaches the empty-answer toast.
        binding.myAnswer.editText?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let {
            // A null end date counts as 0, so the time check fails and the exam-ended error is
            // shown. The answer is sent only while the end date is still ahead of the current time
            // in seconds.
            if ((viewModel.quiz.endDate?.toEpochSecond() ?: 0L) > nowInSeconds()) {
                viewModel.sendAnswer(viewModel.questionId, it)
                    .observe(viewLifecycleOwner, observer)
            } else {
                activity?.let { activity ->
                    Toasty.error(activity, getString(R.string.error_exam_time_ended)).show()
                }
            }
        } ?: run {
            activity?.let { activity ->
                Toasty.error(activity, "اجابة فارغة!").show()
            }
        }
    }

    companion object {
        /**
         * Stores the id in the arguments under the key "questionId".
         */
        fun getInstance(questionId: Long) = QuizQuestionTextFragment().apply {
            arguments = Bundle().apply {
                putLong("questionId", questionId)
            }
        }
    }
}
