/*
 * Shows one numeric quiz question and, while the quiz is still open, lets the student send a
 * number as the answer. Question, quiz and saved answers come from a fragment-scoped view model.
 * Activity-scoped state supplies the school id used in the broadcast after a save. One shared
 * observer drives the controls and the progress bar through the loading, error and success states.
 * It serves both a request still pending from an earlier view and a new submission. A successful
 * save broadcasts the question id and pops this fragment.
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
import androidx.core.os.bundleOf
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
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.StFragmentQuestionNumberBinding
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel
import iq.alkafeel.smartschools.ui.student.quiz.viewmodels.QuestionReadViewModel
import iq.alkafeel.utils.toast.Toasty

/**
 * A number question fragment.
 */
@AndroidEntryPoint(Fragment::class)
class QuizQuestionNumberFragment : Hilt_QuizQuestionNumberFragment(R.layout.st_fragment_question_number) {
  companion object{
    /**
     * Stores the id in the fragment arguments under the key "questionId", so it survives
     * recreation.
     */
    fun getInstance(questionId:Long) = QuizQuestionNumberFragment().apply {
      arguments = bundleOf("questionId" to questionId)
    }
  }

  /**
   * Binds to the layout this fragment already inflated, so it is only usable between view creation
   * and destruction.
   */
  val binding: StFragmentQuestionNumberBinding by viewBinding<StFragmentQuestionNumberBinding>(CreateMethod.BIND)
  /**
   * Shared with the host activity; its school id forms the broadcast action after a save.
   */
  val baseViewModel:BaseViewModel by activityViewModels()
  val viewModel:QuestionReadViewModel by viewModels()


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Registered before the answer is loaded, so the setText calls below also run this watcher and
    // set the submit button from the restored answer.
    binding.myAnswer.editText?.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        binding.submit.isEnabled = !s.isNullOrBlank()
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    })

    // Every emission reruns the whole setup from the view model's fields; the emitted value itself
    // is not read.
    viewModel.load().observe(viewLifecycleOwner) {
      if(viewModel.question?.images.isNullOrEmpty().not()){
        if(viewModel.question?.images?.size==1){
          val image = viewModel.question?.images?.first()
          binding.imageView.visibility = View.VISIBLE
          binding.imageView.setData(requireActivity(),image?.previewUrl,image?.originalUrl,isOpenable = true){}
        }else{
          binding.imageSlider.visibility = View.VISIBLE
          // set width and height
          val width = Resources.getSystem().displayMetrics.widthPixels
          // Keeps a 16:9 box from the full screen width, e.g. 1080 px wide gives 9720 / 16 = 607
          // px tall.
          val height = (9 * width) / 16
          binding.imageSlider
            .layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height)

          // With no attached activity, the return leaves this emission early, so the title and
          // answer fields are not filled for it.
          binding.imageSlider.setSliderAdapter(activity
            ?.let {QuizQuestionMultiSelectFragment.ImagesSliderAdapter(
              it,
              this@QuizQuestionNumberFragment,
              viewModel.question?.images?: listOf()
            )
            } ?: return@observe)
          binding.imageSlider.visibility = View.VISIBLE
        }
      }

      binding.title.text = viewModel.question?.question
      // quiz finished or time ended: answers are read-only
      if(viewModel.quiz.finished||(viewModel.quiz.endDate?.toEpochSecond()?:0L)<System.currentTimeMillis()/1000){
        binding.myAnswer.isEnabled = false
        binding.submit.visibility = View.GONE
        binding.myAnswer.editText?.setText(viewModel.myAnswer?.answer)
        // The correct answer box appears only when the view model holds one.
        viewModel.correctAnswer?.let {
          binding.correctAnswer.visibility = View.VISIBLE
          binding.correctAnswer.editText?.setText(it.answer)
        }
      }else{
        binding.myAnswer.editText?.setText(viewModel.myAnswer?.answer)
        // Error and success both unlock the inputs and hide the progress bar, but only while an
        // activity is attached.
        val observer = Observer<StatefulResponse3<*>> {
          when (it) {
            is StatefulResponse3.Error -> {
              activity?.let { activity ->
                Toasty.error(
                  activity,
                  it.message?:getString(R.string.send_fail_check_internet)
                ).show()
                binding.submit.isEnabled = true
                binding.myAnswer.isEnabled = true
                binding.progressBar.visibility = View.GONE
              }
            }
            is StatefulResponse3.Loading -> {
              binding.submit.isEnabled = false
              binding.myAnswer.isEnabled = false
              binding.progressBar.visibility = View.VISIBLE
            }
            is StatefulResponse3.Remote -> {
              binding.submit.isEnabled = true
              binding.myAnswer.isEnabled = true
              binding.progressBar.visibility = View.GONE
              activity?.let {
                Toasty.success(
                  it,
                  ContextCompat.getString(requireContext(), R.string.tos_save_done)).show()
                // send update broadcast
                LocalBroadcastManager.getInstance(SchoolsApp.instance).let {
                  // Receivers run synchronously here, before the fragment is popped.
                  it.sendBroadcastSync(
                    Intent("${baseViewModel.school.scId}.questions").apply {
                      putExtra("questionId", viewModel.questionId)
                    }
                  )
                  parentFragmentManager.popBackStack()
                }
              }
            }
            else->{}
          }
        }
        // if (loading...)
        if(QuestionReadViewModel.answerRequests.containsKey(viewModel.questionId)){
          binding.submit.isEnabled = false
          binding.myAnswer.isEnabled = false
          binding.progressBar.visibility = View.VISIBLE
          QuestionReadViewModel.answerRequests[viewModel.questionId]?.observe(viewLifecycleOwner,observer)
        }

        binding.submit.setOnClickListener {
          // A missing edit text gives null, which is rejected below.
          val answer = binding.myAnswer.editText?.text?.toString()
          if (answer == null) {
            activity?.let {
              Toasty.error(
                it,
                "اجابة فارغة!",
              ).show()
            }
            return@setOnClickListener
          }
          // For example "3.5" passes and "3,5" fails; blank text never gets here because the
          // watcher disables submit.
          if(answer.toFloatOrNull() == null) {
            activity?.let {
              Toasty.error(
                it,
                "يجب ان تكون الاجابة رقم!",
              ).show()
            }
            return@setOnClickListener
          }

          // end time
          if((viewModel.quiz.endDate?.toEpochSecond()?:0L)>System.currentTimeMillis()/1000) {
            // Each click observes a new request with the same observer.
            viewModel.sendAnswer(viewModel.questionId,answer).observe(viewLifecycleOwner, observer)
          }else{
            activity?.let {
              Toasty.error(
                it,
                getString(R.string.error_exam_time_ended),
              ).show()
            }
          }
        }

      }
    }

    // The activity result is passed straight back to the answer field.
    binding.myAnswer.registerWithFragment(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      binding.myAnswer.afterActivityResult(result)
    })


  }
}
