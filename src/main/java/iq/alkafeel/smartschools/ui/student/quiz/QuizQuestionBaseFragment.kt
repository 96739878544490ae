/*
 * Shared base for quiz question screens: it inflates a subclass-supplied layout, binds the common
 * views, and fills them once the question view model's load emits. Each emission sets the title
 * and images, then picks one of two paths: a read-only view with the correct answer when the quiz
 * is over, or an editable view whose submit button calls the subclass's saveAnswer. A pending
 * submission for the same question id, kept in a map on QuestionReadViewModel shared by every
 * instance, is observed to drive the loading, error and success states. Subclasses supply the
 * layout and the four abstract answer hooks.
 */
package iq.alkafeel.smartschools.ui.student.quiz

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.button.MaterialButton
import com.smarteist.autoimageslider.SliderView
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionAnswer
import iq.alkafeel.smartschools.data.local.entities.student.StQuizQuestion
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel
import iq.alkafeel.smartschools.ui.student.quiz.viewmodels.QuestionReadViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.utils.image_handler.OpenImageView
import iq.alkafeel.utils.toast.Toasty

abstract class QuizQuestionBaseFragment : Fragment() {

    /**
     * Layout resource inflated in onCreateView; it must contain every id looked up in
     * initializeViews, since the lateinit fields are read without checks.
     */
    abstract var layout : Int
    lateinit var imageView: OpenImageView
    lateinit var sliderImage : SliderView
    lateinit var title: AppCompatTextView
    lateinit var correctAnswer: AppCompatEditText
    lateinit var progressBar: ProgressBar
    lateinit var submit: MaterialButton
    lateinit var questionType : AppCompatTextView
    /**
     * Activity-scoped, so it is shared with the host; here it only supplies the school id for the
     * broadcast action.
     */
    val baseViewModel: BaseViewModel by activityViewModels()
    val viewModel: QuestionReadViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(layout, container, false)
        initializeViews(root)
        return root
    }

    private fun initializeViews(view: View) {
        imageView = view.findViewById(R.id.imageView)
        sliderImage = view.findViewById(R.id.imageSlider)
        title = view.findViewById(R.id.title)
        correctAnswer = view.findViewById(R.id.correctAnswer)
        progressBar = view.findViewById(R.id.progressBar)
        submit = view.findViewById(R.id.submit)
        questionType = view.findViewById(R.id.type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every emission from load reruns setValues, so the whole screen is rebuilt from the view
        // model's current question and quiz.
        viewModel.load().observe(viewLifecycleOwner) {
            setValues()
        }
    }

    open fun setValues() {
        setupImages()
        title.text = viewModel.question?.question

        // Images and title are set before this check, so finished and ongoing quizzes show them
        // alike.
        if (isQuizFinished()) {
            handleFinishedQuiz()
            return
        }
        handleOngoingQuiz()
    }

    private fun setupImages() {
        val images = viewModel.question?.images ?: emptyList()
        // With one image only the single image view is shown; with none the slider is hidden; with
        // two or more the slider is used.
        when (images.size) {
            1 -> setupSingleImage(images.first())
            in 2..Int.MAX_VALUE -> setupImageSlider(images)
            else -> sliderImage.visibility = View.GONE
        }
    }

    private fun setupSingleImage(image: ModelFile?) {
        imageView.visibility = View.VISIBLE
        imageView.setData(
            requireActivity(),
            image?.previewUrl,
            image?.originalUrl
        ) {}
    }

    private fun setupImageSlider(images: List<ModelFile>) {
        sliderImage.visibility = View.VISIBLE
        val width = Resources.getSystem().displayMetrics.widthPixels
        // Gives a 16:9 slider from the full screen width, e.g. 1080 px wide gives 1080 * 9 / 16 =
        // 607 px high after integer division.
        val height = width * 9 / 16
        sliderImage.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            height
        )
        // If the fragment has no activity, the function returns before any adapter is set.
        sliderImage.setSliderAdapter(
            QuizQuestionMultiSelectFragment.ImagesSliderAdapter(
                activity ?: return,
                this,
                images
            )
        )
    }

    private fun isQuizFinished(): Boolean {
        // Finished if flagged, or if the end date in epoch seconds is before now. A null end date
        // counts as 0, which is always in the past, so the quiz is treated as finished.
        return viewModel.quiz.finished || (viewModel.quiz.endDate?.toEpochSecond() ?: 0L) < System.currentTimeMillis() / 1000
    }

    private fun handleFinishedQuiz() {
        disableAnswer()
        submit.visibility = View.GONE
        viewModel.question?.let { setData(it) }
        // The correct-answer field is shown only when the view model has a correct answer;
        // otherwise it keeps its layout visibility.
        viewModel.correctAnswer?.let {
            correctAnswer.visibility = View.VISIBLE
            correctAnswer.setText(it.answer)
        }
    }

    private fun handleOngoingQuiz() {
        viewModel.question?.let { setData(it) }
        handleAnswerRequests()
        submit.setOnClickListener { saveAnswer() }
    }

    private fun handleAnswerRequests() {
        // A request for this question id already in the shared map means a submission is in
        // progress, so the inputs are locked and the spinner shown before its result is observed.
        if (QuestionReadViewModel.answerRequests.containsKey(viewModel.questionId)) {
            submit.isEnabled = false
            disableAnswer()
            progressBar.visibility = View.VISIBLE
            observeAnswerResponse()
        }
    }

    private fun observeAnswerResponse() {
        QuestionReadViewModel.answerRequests[viewModel.questionId]?.observe(
            viewLifecycleOwner
        ) { response ->
            when (response) {
                is StatefulResponse3.Remote -> handleRemoteResponse(response)
                is StatefulResponse3.Loading -> showLoadingState()
                is StatefulResponse3.Error -> showErrorState(response)
                else -> doNothing()
            }
        }
    }

    private fun handleRemoteResponse(response: StatefulResponse3.Remote<SingleResponse<StQuestionAnswer>>) {
        submit.isEnabled = true
        enableAnswer()
        progressBar.visibility = View.GONE
        // Only an OK status code counts as success; any other code, or a missing status, shows the
        // server message or a fixed fallback text.
        if (response.data.status?.statusCode == Constant.StatusCode.OK) {
            // The toast, the broadcast and closing the screen all need the activity, so none of
            // them happens once the fragment is detached.
            activity?.let {
                Toasty.success(it, ContextCompat.getString(requireContext(), R.string.tos_save_done)).show()
                notifyQuestionAnswered()
                parentFragmentManager.popBackStack()
            }
        } else {
            activity?.let {
                Toasty.error(
                    it,
                    response.data.status?.message ?: "فشلت العملية"
                ).show()
            }
        }
    }

    private fun showLoadingState() {
        submit.isEnabled = false
        disableAnswer()
        progressBar.visibility = View.VISIBLE
    }

    private fun showErrorState(response: StatefulResponse3.Error<SingleResponse<StQuestionAnswer>>) {
        activity?.let {
            Toasty.error(
                it,
                response.message ?: getString(R.string.send_fail_check_internet)
            ).show()
            // The controls are unlocked only while an activity is attached.
            submit.isEnabled = true
            enableAnswer()
            progressBar.visibility = View.GONE
        }
    }

    private fun notifyQuestionAnswered() {
        // The action is scoped by school id. The broadcast is sent synchronously, so receivers run
        // before the back stack is popped.
        LocalBroadcastManager.getInstance(SchoolsApp.instance).sendBroadcastSync(
            Intent(
                "${baseViewModel.school.scId}.questions"
            ).also {
                it.putExtra("questionId", viewModel.questionId)
            }
        )
    }

    abstract fun setData(quizQuestion: StQuizQuestion)
    abstract fun saveAnswer()
    abstract fun enableAnswer()
    abstract fun disableAnswer()
}
