/*
 * Shows one quiz question whose choices can be picked together, and either collects the student's
 * answer or shows the result once the quiz is over. onViewCreated observes the view model's load,
 * and each emission runs setValues, which fills the images, the title and a fresh choice adapter.
 * While the quiz is open, the Adapter's check boxes write isLocalSelected on each choice and
 * switch the submit button on or off. Submit sends the selected ids, and one shared observer
 * drives the loading, error and success states. Pending sends are kept per question id in
 * QuestionReadViewModel.answerRequests, so a re-created fragment can attach to them again.
 */
package iq.alkafeel.smartschools.ui.student.quiz

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.smarteist.autoimageslider.SliderView
import com.smarteist.autoimageslider.SliderViewAdapter

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionAnswer
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionChoice
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel
import iq.alkafeel.smartschools.ui.student.quiz.viewmodels.QuestionReadViewModel
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.setTextColorEx
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.image_handler.OpenImageView
import iq.alkafeel.utils.toast.Toasty
import iq.alkafeel.utils.widget.KfAspectRatioImageView

@AndroidEntryPoint(Fragment::class)
class QuizQuestionMultiSelectFragment : Hilt_QuizQuestionMultiSelectFragment() {

    companion object {
        /**
         * Builds the fragment with the question id stored in its arguments under the key
         * "questionId".
         */
        fun getInstance(questionId: Long) = QuizQuestionMultiSelectFragment().apply {
            arguments = Bundle().apply {
                putLong("questionId", questionId)
            }
        }
    }

    /**
     * The activity-scoped model is shared with the host and used here only for the school id in
     * the broadcast action. The question model below is scoped to this fragment.
     */
    val baseViewModel by activityViewModels<BaseViewModel>()
    val viewModel by viewModels<QuestionReadViewModel>()

    lateinit var imageView: OpenImageView
    lateinit var sliderImage: SliderView
    lateinit var title: AppCompatTextView
    lateinit var list: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var submit: MaterialButton

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.st_fragment_question_select, container, false)
        imageView = view.findViewById(R.id.imageView)
        sliderImage = view.findViewById(R.id.imageSlider)
        title = view.findViewById(R.id.title)
        list = view.findViewById(R.id.list)
        progressBar = view.findViewById(R.id.progressBar)
        submit = view.findViewById(R.id.submit)
        // The list gets a 1dp light-gray divider between rows. Nested scrolling is turned off so
        // the list scrolls together with its parent.
        list.layoutManager = LinearLayoutManager(context)
        list.addItemDecoration(
                DividerDecoration(Color.LTGRAY, JavaUnits.dp2px(requireContext(), 1))
        )
        list.isNestedScrollingEnabled = false
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view lifecycle, and every emission runs setValues again.
        // Each run builds a new Adapter, so selections made in an earlier adapter are not reused
        // unless they were written onto the choices.
        viewModel.load().observe(viewLifecycleOwner) {
            setValues()
        }
    }

    private fun setValues() {
        // A single image goes to the plain image view, and two or more go to the slider. With no
        // images only the slider is hidden; the single image view keeps whatever visibility the
        // layout gave it.
        if (!viewModel.question?.images.isNullOrEmpty()) {
            if (viewModel.question?.images?.size == 1) {
                val img = viewModel.question?.images?.first()

                imageView.visibility = View.VISIBLE

                imageView.contentDescription = "صورة السؤال"
                imageView.setData(requireActivity(), img?.previewUrl, img?.originalUrl) {}

            } else {
                sliderImage.visibility = View.VISIBLE
                // Gives the slider a 16:9 box across the full screen width, using integer
                // division. For example, a width of 1080 gives 1080*9/16 = 607 px.
                sliderImage.layoutParams = ConstraintLayout.LayoutParams(
                    /* width  */ ConstraintLayout.LayoutParams.MATCH_PARENT,
                    /* height */ (Resources.getSystem().displayMetrics.widthPixels * 9 / 16)
                )
                // If the fragment is no longer attached to an activity, `activity ?: return`
                // leaves setValues here, before the title and the choices are filled.
                sliderImage.setSliderAdapter(
                    ImagesSliderAdapter(
                        /* activity       */ activity ?: return,
                        /* fragment       */ this,
                        /* questionImages */ viewModel.question?.images ?: listOf()
                    )
                )
                sliderImage.visibility = View.VISIBLE
            }

        } else {
            sliderImage.visibility = View.GONE
        }
        title.text = viewModel.question?.question
        title.contentDescription = "السؤال هو, ${viewModel.question?.question}"

        val adapter = Adapter(requireContext())
        adapter.submitList(viewModel.answers)

        // Results are shown when the quiz is finished or its end date, in epoch seconds, is
        // already past. A null end date counts as 0, so it always falls in the past and forces the
        // result view.
        val mustShowResult =
                viewModel.quiz.finished || (viewModel.quiz.endDate?.toEpochSecond() ?: 0L) < (System.currentTimeMillis() / 1000)
        if (!mustShowResult) {

            // Starts the local selection from the answers the server marks as mine. The contains
            // check depends on StQuestionChoice equality.
            val mySelections = viewModel.answers?.filter { it.isMyAnswer }
            adapter.getAllData().forEach {
                it.isLocalSelected = mySelections?.contains(it) == true
            }

            var modelResponse: LiveData<StatefulResponse3<SingleResponse<StQuestionAnswer>>>?
            val observer = Observer<StatefulResponse3<SingleResponse<StQuestionAnswer>>> {
                when (it) {
                    is StatefulResponse3.Remote -> {
                        submit.isEnabled = true
                        list.isEnabled = true
                        progressBar.visibility = View.GONE

                        activity?.let { fa ->
                            Toasty.success(
                                    /* activity = */ fa,
                                    /* message  = */ ContextCompat.getString(requireContext(), R.string.tos_save_done)
                            ).show()
                            // The broadcast is sent synchronously, so receivers for this school's
                            // questions action get the question id before the fragment pops itself
                            // off the back stack.
                            LocalBroadcastManager.getInstance(SchoolsApp.instance)
                                .sendBroadcastSync(
                                    Intent("${baseViewModel.school.scId}.questions")
                                        .apply {
                                            putExtra("questionId", viewModel.questionId)
                                        })
                            parentFragmentManager.popBackStack()
                        }
                    }
                    is StatefulResponse3.Error -> {
                        // Uses the server's error message when there is one, and otherwise falls
                        // back to the generic check-your-connection string.
                        activity?.let { fa ->
                            Toasty.error(
                                    /* activity = */ fa,
                                    /* message  = */ it.message
                                ?: getString(R.string.send_fail_check_internet)
                            ).show()

                            submit.isEnabled = true
                            list.isEnabled = true
                            progressBar.visibility = View.GONE

                        }
                    }
                    is StatefulResponse3.Loading -> {
                        submit.isEnabled = false
                        list.isEnabled = false
                        progressBar.visibility = View.VISIBLE
                    }
                    else -> doNothing()
                }

            }
            // answerRequests is read through the class rather than this instance, so a send
            // started by an earlier fragment for the same question id is still found. The screen
            // is locked until that request reports back.
            if (viewModel.questionId in QuestionReadViewModel.answerRequests) {
                submit.isEnabled = false
                list.isEnabled = false
                progressBar.visibility = View.VISIBLE
                // Passes the position of the first locally selected choice to setSelectedPosition;
                // when nothing is selected, the position is left untouched.
                with(viewModel.answers?.filter { it.isLocalSelected }.orEmpty()) {
                    if (isNotEmpty())
                        adapter.apply {
                            setSelectedPosition(getItemPosition(first()))
                        }
                }
                modelResponse = QuestionReadViewModel.answerRequests[viewModel.questionId]
                modelResponse?.observe(viewLifecycleOwner, observer)
            }

            submit.setOnClickListener {
                // Checks the end time again at the moment of the click, using a strict
                // greater-than comparison. A null end date gives 0, so the send is refused and an
                // exam-time-ended error is shown instead.
                if ((viewModel.quiz.endDate?.toEpochSecond() ?: 0L) > (System.currentTimeMillis() / 1000)) {
                    modelResponse = viewModel.sendAnswerIds(
                        questionId = viewModel.questionId,
                        ids = adapter.getAllData().filter { it.isLocalSelected }
                            .map { it.id }
                    )
                    modelResponse?.observe(viewLifecycleOwner, observer)
                } else
                    activity?.let {
                        Toasty.error(
                            /* activity = */ it,
                            /* message  = */ getString(R.string.error_exam_time_ended)
                        ).show()
                    }
            }

            list.adapter = adapter

        } else {
            list.isEnabled = false
            submit.visibility = View.GONE
            adapter.enabled = false
            // In result mode, a choice is shown checked if the student picked it or if it is
            // correct. For example, with picks {A} and correct {B}, both A and B appear checked.
            val rightChoices = viewModel.answers?.filter { it.isMyAnswer || it.isCorrect }
            adapter.getAllData().forEach {
                it.isLocalSelected = rightChoices?.contains(it) == true
            }
            list.adapter = adapter
        }

    }

    /**
     * Binds each choice to a check box row. The enabled flag is set before the adapter is attached
     * and decides whether rows accept input.
     */
    inner class Adapter(context: Context) :
        RecyclerArrayAdapter<StQuestionChoice>(context) {


        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        var correctPosition = -1
        var enabled = true

        override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int) = ViewHolder(
                layoutInflater.inflate(R.layout.st_list_question_answer_multi, parent, false)
        )

        /**
         * Uses the choice's own id as the stable item id.
         */
        override fun getItemId(position: Int) = getItem(position).id

        inner class ViewHolder(itemView: View) :
            BaseViewHolder<StQuestionChoice>(itemView) {

            private val parent = itemView.findViewById<View>(R.id.parent)
            private val textView = itemView.findViewById<AppCompatTextView>(R.id.text)
            private val checkBox = itemView.findViewById<AppCompatCheckBox>(R.id.checkbox)

            override fun setData(data: StQuestionChoice) {
                super.setData(data)

                textView.text = data.title
                // The old listener is removed before isChecked is set. Otherwise a recycled row
                // would fire it and write this state onto the choice it showed before.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isChecked = data.isLocalSelected

                // Correct choices get a green background with black text in both modes. Other
                // choices use the normal background colour.
                if (data.isCorrect) {
                    itemView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            iq.alkafeel.smartschools.customs.R.color.md_green200
                        )
                    )
                    textView.setTextColorEx(R.color.black)
                } else {
                    itemView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorBackground
                        )
                    )
                    textView.setTextColorEx(R.color.black_white_87)
                }

                // The check box and the text are hidden from accessibility services, so the row
                // parent reads out one combined label holding the title and the selected state.
                checkBox.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO

                textView.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO

                parent.contentDescription = "${data.title}, ${
                    if (data.isLocalSelected)
                        "الاختيار محدد"
                    else
                        "الاختيار غير محدد"
                }"


                // Toggling writes the new state straight onto the choice, which is where submit
                // and the selection restore read it from. It also announces the change and
                // refreshes the parent's label.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    data.isLocalSelected = isChecked

                    val text = "${if (isChecked) "تم تحديد" else "تم إلغاء تحديد"} الاجابة: ${data.title}"
                    itemView.announceForAccessibility(text)

                    parent.contentDescription = "${data.title}, ${
                        if (data.isLocalSelected)
                            "الاختيار محدد"
                        else
                            "الاختيار غير محدد"
                    }"
                }

                // Each bind sets the submit button to enabled only if at least one choice in the
                // whole adapter is selected. With no selection the button stays off.
                submit.isEnabled = getAllData().any {
                    it.isLocalSelected
                }

                // Tapping anywhere on the row toggles the box, which fires the listener above, and
                // then re-checks whether submit can be used.
                parent.setOnClickListener {
                    checkBox.toggle()

                    submit.isEnabled = getAllData().any {
                        it.isLocalSelected
                    }

                }

                // In result mode, taps on the row and on the check box are both blocked, so the
                // shown picks cannot change.
                if (!enabled) {
                    checkBox.isClickable = false
                    parent.isEnabled = false
                }
            }
        }
    }

    /**
     * Pages the question images in the slider, with one aspect-ratio image view per page.
     */
    class ImagesSliderAdapter(
        val activity: Activity,
        val fragment: Fragment,
        private val questionImages: List<ModelFile>
    ) : SliderViewAdapter<ImagesSliderAdapter.ViewHolder>() {

        val layoutInflater: LayoutInflater = LayoutInflater.from(activity)

        override fun getCount() = questionImages.size

        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            val imageView = KfAspectRatioImageView(activity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // A ratio of 1.77 is about 16:9, which matches the slider height set in setValues.
                setAspectRatio(1.77f) //width to height
            }
            return ViewHolder(imageView)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder?, position: Int) {
            // The binder returns at once when it gets a null holder.
            if (viewHolder == null) return
            val img = questionImages[position]
            viewHolder.imageView.setData(activity, img.previewUrl, img.originalUrl, isOpenable = true) {}
            viewHolder.imageView.contentDescription = "صورة السؤال"
        }

        inner class ViewHolder(itemView: View) :
            SliderViewAdapter.ViewHolder(/* itemView = */ itemView) {
            /**
             * The holder casts its view to OpenImageView, so onCreateViewHolder must hand it a
             * view of that type. Images are center-cropped to fill the 16:9 frame.
             */
            val imageView = itemView as OpenImageView

            init {
                imageView.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }
}
