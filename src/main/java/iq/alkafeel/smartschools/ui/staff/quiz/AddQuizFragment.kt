/*
 * Provides the staff screen for creating or editing a quiz: title, description, maximum degree,
 * start and end times, a question list, optional random delivery per question type, an optional
 * entry password and the chosen classes or students. The view model's quiz LiveData fills the form
 * through getLocalQuiz. Once a saved quiz's start time has passed, the form is locked and the
 * submit button opens results through the host's StaffCallbacks instead. Submitting runs
 * isQuizEnteredDataValid, then isQuizRandomQuestionValid, then a confirmation dialog;
 * confirmAddNewQuiz then copies the form into the TeQuiz, and addNewQuiz sends it and reacts to
 * each StatefulResponse3 state. calculationDegree keeps the maximum degree field in step with the
 * question weights and random-delivery inputs, and upload progress arrives over EventBus between
 * onViewCreated and onDestroyView.
 */
package iq.alkafeel.smartschools.ui.staff.quiz

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.dtpicker.CmtpDateTimeDialogFragment
import com.example.dtpicker.OnDateTimePickedListener
import com.jude.easyrecyclerview.decoration.DividerDecoration
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeFragmentAddQuizBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.StaffCallbacks
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.ChooseRecipientViewModel
import iq.alkafeel.smartschools.ui.staff.quiz.adapter.QuestionsAdapter
import iq.alkafeel.smartschools.ui.staff.quiz.dialog.AddQuestionDialog
import iq.alkafeel.smartschools.ui.staff.quiz.dialog.AddQuestionsFromBankBottomSheet
import iq.alkafeel.smartschools.ui.staff.quiz.dialog.ExtendTimeDialog
import iq.alkafeel.smartschools.ui.staff.quiz.view_model.AddQuizViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.smartschools.utils.ItemAddedEvent
import iq.alkafeel.smartschools.utils.TeQuestionImageUploadEvent
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.formatDate
import iq.alkafeel.smartschools.utils.extension.formatDateTime
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.isEmpty
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.singleClickListener
import iq.alkafeel.smartschools.utils.extension.timeInMillis
import iq.alkafeel.smartschools.utils.extension.toZonedDateTime
import iq.alkafeel.smartschools.utils.widget.DialogsUtils
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.toast.Toasty
import java.util.Calendar
import kotlin.math.floor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt entry point whose layout id is passed to the generated base class; the viewBinding delegate
 * binds to the view inflated from that layout. Implements ReInitable so a host that holds
 * ReInitable screens can call reInit.
 */
@AndroidEntryPoint(Fragment::class)
class AddQuizFragment : Hilt_AddQuizFragment(R.layout.te_fragment_add_quiz), ReInitable {

    /**
     * Created in onViewCreated with a callback that lets the adapter trigger calculationDegree
     * itself. It is never created if the context is null at that point, and any use before
     * creation throws.
     */
    lateinit var questionsAdapter: QuestionsAdapter
    /**
     * Binds to the view already inflated from te_fragment_add_quiz instead of inflating its own,
     * so it can only be used while the fragment view exists.
     */
    val binding: TeFragmentAddQuizBinding by viewBinding(CreateMethod.BIND)
    /**
     * Fragment-scoped view model that holds the quiz LiveData, the start and end dates, teClass
     * and teCourse, and runs add and extendTime.
     */
    val viewModel: AddQuizViewModel by viewModels()
    /**
     * Scoped to this fragment. chooseClassesStudentsTextview is set up with it, and its
     * selectedClasses and selectedStudents are what confirmAddNewQuiz and addNewQuiz send.
     */
    private val chooseRecipientViewModel: ChooseRecipientViewModel by viewModels()
    /**
     * Shared with the host activity. confirmAddNewQuiz reads its tpy, which must be non-null by
     * then or the !! throws.
     */
    private val baseViewModel: BaseViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered here and unregistered in onDestroyView, so onUploadProgress only receives
        // events while the view and binding exist.
        EventBus.getDefault().register(this@AddQuizFragment)

        // If the context is already gone, the whole setup below returns early, including the click
        // listeners and observers.
        questionsAdapter = QuestionsAdapter(context ?: return) { calculationDegree() }
        with(binding) {
            // Adds 8dp of spacing between question rows, converted to pixels for the current
            // device.
            questionsList.addItemDecoration(
                DividerDecoration(
                    0,
                    JavaUnits.dp2px(requireContext(), 8)
                )
            )
            questionsList.adapter = questionsAdapter
        }

        // Random-delivery listeners are registered before getLocalQuiz. When the quiz observer
        // later sets those checkboxes and fields, the listeners and the shared text watcher fire
        // and recompute maxDegree.
        getRandomQuestionTypes()
        getLocalQuiz()
        handleDatePickers()

        with(binding) {
            addQuestion.setOnClickListener {
                addQuestion()
            }

            submit.setOnClickListener {
                // When no quiz is loaded, a new TeQuiz is passed in. Its default id and isStarted
                // flag decide which branch submit takes.
                submit(viewModel.quiz.value ?: TeQuiz())
            }

            extend.setOnClickListener {
                // The extend button is only made visible once the quiz has started, either in
                // submit or in getLocalQuiz.
                extendTime()
            }

            // Tapping a row opens AddQuestionDialog on that existing question for editing.
            questionsAdapter.setOnItemClickListener { position ->
                onQuestionClicked(position)
            }

            // Adding from the question bank is only offered when the view model holds a class.
            if (viewModel.teClass == null) {
                addQuestionFromBank.gone()
            } else {
                addQuestionFromBank.singleClickListener {
                    // The bottom sheet is shown on this fragment's child manager, so it is tied to
                    // this fragment's lifecycle.
                    AddQuestionsFromBankBottomSheet()
                        .show(childFragmentManager, "AddQuestionsFromBankBottomSheet")
                }
            }

            // Shows or hides the password field with an animated layout change. The password is
            // only read in confirmAddNewQuiz when this box is checked.
            enablePasswordToEnter.setOnCheckedChangeListener { _, isChecked ->
                TransitionManager.beginDelayedTransition(binding.root as ViewGroup)

                if (isChecked) {
                    passwordToEnterContainer.show()
                } else {
                    passwordToEnterContainer.gone()
                }
            }
        }

        // Each batch must be non-null or the !! throws. Every question gets a negative clock-based
        // id, is appended to the end of the list, and maxDegree is recalculated after each insert.
        viewModel.questionsFromBank.observe(viewLifecycleOwner) {
            for (question in it!!) {
                question.id = -System.currentTimeMillis()
                questionsAdapter.add(question)
                questionsAdapter.notifyItemInserted(questionsAdapter.count - 1)

                calculationDegree()
            }
        }
        // A single bank question is opened in the editor first. It is appended to the list only if
        // the editor is submitted.
        viewModel.questionFromBank.observe(viewLifecycleOwner) {
            onQuestionClicked(-1, it)
        }
    }

    /**
     * One watcher instance is attached to all twelve count and degree fields in
     * getRandomQuestionTypes. Every edit in any of them reruns calculationDegree.
     */
    private val calDegreeTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            calculationDegree()
        }
    }

    /**
     * True only for a saved quiz (positive id) whose start time, compared in epoch seconds, is
     * already past. A missing start date counts as 0 and so as past. Example: id 7 with a start 60
     * seconds ago gives true; id 0 gives false whatever the date.
     */
    private fun quizIsStarted(quiz: TeQuiz): Boolean =
        quiz.id > 0 && (quiz.startDate?.toEpochSecond() ?: 0L) < System.currentTimeMillis() / 1000

    /**
     * Checks title, maximum degree, start date and end date in that order. The || stops at the
     * first field that isEmpty reports as empty, so only that field gets its message.
     */
    private fun isQuizEnteredDataEmpty(): Boolean =
        (binding.quizTitle
            .isEmpty("يرجى ادخال عنوان الاختبار")

                || binding.maxDegree
            .isEmpty("يرجى ادخال اعلى درجة ممكنة")

                || binding.startDate
            .isEmpty("يرجى ادخال التاريخ")

                || binding.endDate
            .isEmpty("يرجى ادخال التاريخ"))

    /**
     * Checks the requested random counts against the questions actually in the list. As a side
     * effect, it overwrites the weight of every question whose type has its random box checked
     * with that type's degree field. The weights are written before any check, so they stay
     * changed even when false is returned.
     */
    private fun isQuizRandomQuestionValid(
        singleChoiceQuestionsCount: Int,
        multiChoiceQuestionsCount: Int,
        textQuestionsCount: Int,
        numberQuestionsCount: Int,
        fileQuestionsCount: Int,
        blankQuestionsCount: Int
    ): Boolean {
        // Blank or unparsable degree fields read as 0, which becomes the weight of that type's
        // questions if its box is checked.
        val singleChoiceDegree = binding.singleChoiceDegree.text.toString().toFloatOrNull() ?: 0f
        val multiChoiceDegree = binding.multiChoiceDegree.text.toString().toFloatOrNull() ?: 0f
        val textDegree = binding.textTypeDegree.text.toString().toFloatOrNull() ?: 0f
        val blankDegree = binding.blankTypeDegree.text.toString().toFloatOrNull() ?: 0f
        val numberDegree = binding.numberTypeDegree.text.toString().toFloatOrNull() ?: 0f
        val fileDegree = binding.fileTypeDegree.text.toString().toFloatOrNull() ?: 0f

        // Tallies of questions per type currently in the adapter. Questions whose type is not one
        // of the six names are not counted.
        var singleChoices = 0
        var multiChoices = 0
        var textTypes = 0
        var blankTypes = 0
        var numberTypes = 0
        var fileTypes = 0

        questionsAdapter.allData.forEach {
            when (it.type) {
                "SINGLE_CHOICE" -> {
                    singleChoices++

                    if (binding.singleChoiceRandomCheckBox.isChecked)
                        it.weight = singleChoiceDegree
                }
                "MULTI_CHOICE" -> {
                    multiChoices++

                    if (binding.multiChoiceRandomCheckBox.isChecked)
                        it.weight = multiChoiceDegree
                }
                "TEXT" -> {
                    textTypes++

                    if (binding.textRandomCheckBox.isChecked)
                        it.weight = textDegree
                }
                "NUMBER" -> {
                    numberTypes++

                    if (binding.numberRandomCheckBox.isChecked)
                        it.weight = numberDegree
                }
                "FILE" -> {
                    fileTypes++

                    if (binding.fileRandomCheckBox.isChecked)
                        it.weight = fileDegree
                }
                "BLANK" -> {
                    blankTypes++

                    if (binding.blankRandomCheckBox.isChecked)
                        it.weight = blankDegree
                }
            }
        }

        // Counts are only checked when random delivery is on. Each checked type needs a requested
        // count above zero and no larger than the number of questions of that type. Example: with
        // 5 single-choice questions, a count of 3 passes, a count of 6 fails, and a blank count
        // reads as 0 and fails.
        if (binding.randomCheckBox.isChecked) {
            if (binding.singleChoiceRandomCheckBox.isChecked) {
                if (singleChoiceQuestionsCount == 0) {
                    Toasty.info(requireContext(), "يرجى اضافة عدد اسئلة الخيار الواحد").show()
                    return false
                } else if (singleChoiceQuestionsCount > singleChoices) {
                    Toasty.info(requireContext(), "عدد اسئلة الخيار الواحد اكثر من المضافة فعلا")
                        .show()
                    return false
                }
            }
            if (binding.multiChoiceRandomCheckBox.isChecked) {
                if (multiChoiceQuestionsCount == 0) {
                    Toasty.info(requireContext(), "يرجى اضافة عدد اسئلة الخيار المتعدد").show()
                    return false
                } else if (multiChoiceQuestionsCount > multiChoices) {
                    Toasty.info(requireContext(), "عدد اسئلة الخيار المتعدد اكثر من المضافة فعلا")
                        .show()
                    return false
                }
            }
            if (binding.textRandomCheckBox.isChecked) {
                if (textQuestionsCount == 0) {
                    Toasty.info(requireContext(), "يرجى اضافة عدد اسئلة النص").show()
                    return false
                } else if (textQuestionsCount > textTypes) {
                    Toasty.info(requireContext(), "عدد اسئلة النص اكثر من المضافة فعلا").show()
                    return false
                }
            }
            if (binding.numberRandomCheckBox.isChecked) {
                if (numberQuestionsCount == 0) {
                    Toasty.info(requireContext(), "يرجى اضافة عدد اسئلة القيمة الرقمية").show()
                    return false
                } else if (numberQuestionsCount > numberTypes) {
                    Toasty.info(requireContext(), "عدد اسئلة القيمة الرقمية اكثر من المضافة فعلا")
                        .show()
                    return false
                }
            }
            if (binding.fileRandomCheckBox.isChecked) {
                if (fileQuestionsCount == 0) {
                    Toasty.info(requireContext(), "يرجى اضافة عدد اسئلة الملف").show()
                    return false
                } else if (fileQuestionsCount > fileTypes) {
                    Toasty.info(requireContext(), "عدد اسئلة الملف اكثر من المضافة فعلا").show()
                    return false
                }
            }
            if (binding.blankRandomCheckBox.isChecked) {
                if (blankQuestionsCount == 0) {
                    Toasty.info(requireContext(), "يرجى اضافة عدد اسئلة الفراغ").show()
                    return false
                } else if (blankQuestionsCount > blankTypes) {
                    Toasty.info(requireContext(), "عدد اسئلة الفراغ اكثر من المضافة فعلا").show()
                    return false
                }
            }
        }

        // Reached when random delivery is off, or when every checked type has passed.
        return true
    }

    /**
     * Runs the non-random checks in order and stops at the first failure, showing a toast or a
     * field error.
     */
    private fun isQuizEnteredDataValid(): Boolean {
        if (isQuizEnteredDataEmpty()) return false

        // An empty question list is rejected before any weights or dates are looked at.
        if (questionsAdapter.count == 0) {
            Toasty.info(requireContext(), "يرجى اضافة اسئلة")
                .show()
            return false
        }

        // The maximum degree must parse as a number above zero. Blank or unparsable input counts
        // as 0 and fails.
        if ((binding.maxDegree.editText?.text.toString().toDoubleOrNull() ?: 0.0) <= 0.0) {
            Toasty.info(requireContext(), "يجب ادخال درجات السؤال بشكل صحيح")
                .show()
            return false
        }

        // Every question needs a positive weight. This runs before isQuizRandomQuestionValid
        // replaces the weights of randomised types, so it checks the weights currently stored on
        // the questions.
        for (question in questionsAdapter.allData) {
            if (question.weight <= 0) {
                Toasty.info(requireContext(), "يرجى اعطاء درجات صحيحة لكل الامتحانات")
                    .show()
                return false
            }
        }

        // Delegates the recipient check to the picker view; a false result stops validation here.
        if (binding.chooseClassesStudentsTextview.isChosenValid().not())
            return false

        // The end must be in the future and strictly after the start. Equal start and end times
        // fail on the <= comparison.
        return if (viewModel.endDate.timeInMillis < System.currentTimeMillis()
            || viewModel.endDate.timeInMillis <= viewModel.startDate.timeInMillis
        ) {
            binding.endDate.error = "يرجى ادخال تاريخ صحيح"
            binding.endDate.isErrorEnabled = true
            binding.endDate.requestFocus()
            Toasty.info(
                requireContext(),
                "لا يمكن اضافة او تعديل امتحان وقت نهايته قبل الوقت الحالي او اقل من وقت بدايته"
            )
                .show()
            false
        } else if (viewModel.startDate.timeInMillis < System.currentTimeMillis() + 10000) {
            binding.startDate.error = "يرجى ادخال تاريخ صحيح"
            binding.startDate.isErrorEnabled = true
            binding.startDate.requestFocus()
            Toasty.info(
                requireContext(),
                "لا يمكن اضافة او تعديل امتحان وقت بدايته قبل الوقت الحالي"
            )
                .show()
            false
        } else {
            true
        }
    }

    /**
     * Takes one of three paths. A quiz already marked started opens its results. A saved quiz
     * whose start time has just passed is locked on the spot without saving. Otherwise, old errors
     * are cleared and the form is validated and confirmed before saving.
     */
    private fun submit(quiz: TeQuiz) {
        if (quiz.isStarted) {
            // callbacks is set in onAttach, so it exists whenever the button can be pressed.
            callbacks.onQuizResultsClicked(quiz)
        } else if (quizIsStarted(quiz)) {
            // Marking the quiz started makes the next press take the first branch and open
            // results.
            quiz.isStarted = true

            binding.submit.text = "عرض النتائج"

            binding.extend.visibility = View.VISIBLE
            binding.addQuestion.visibility = View.GONE

            binding.maxDegree.isEnabled = false
            binding.quizTitle.isEnabled = false
            binding.quizDescription.isEnabled = false
            binding.startDate.isEnabled = false
            binding.endDate.isEnabled = false

            // Hands the adapter the view model's current quiz after the form is locked.
            questionsAdapter.updateQuiz(viewModel.quiz.value)

            Toasty.info(requireContext(), "هذا الامتحان قد بدأ و لا يمكن تعديله!").show()
        } else {
            // Old date errors are cleared first, so only errors from this attempt stay shown.
            binding.startDate.error = null
            binding.startDate.isErrorEnabled = false
            binding.endDate.error = null
            binding.endDate.isErrorEnabled = false

            if (isQuizEnteredDataValid()) {
                // Blank or non-numeric count fields read as 0. These values are checked next and
                // then carried unchanged into the dialog and confirmAddNewQuiz.
                val singleChoiceQuestionsCount =
                    binding.singleChoiceCount.text.toString().toIntOrNull() ?: 0
                val multiChoiceQuestionsCount =
                    binding.multiChoiceCount.text.toString().toIntOrNull() ?: 0
                val textQuestionsCount =
                    binding.textCount.text.toString().toIntOrNull() ?: 0
                val blankQuestionsCount =
                    binding.blankCount.text.toString().toIntOrNull() ?: 0
                val numberQuestionsCount =
                    binding.numberCount.text.toString().toIntOrNull() ?: 0
                val fileQuestionsCount =
                    binding.fileCount.text.toString().toIntOrNull() ?: 0


                // The confirmation dialog appears only after both validation steps pass.
                if (isQuizRandomQuestionValid(
                        singleChoiceQuestionsCount,
                        multiChoiceQuestionsCount,
                        textQuestionsCount,
                        numberQuestionsCount,
                        fileQuestionsCount,
                        blankQuestionsCount
                    )
                )
                    showConfirmationDialog(
                        quiz,
                        singleChoiceQuestionsCount,
                        multiChoiceQuestionsCount,
                        textQuestionsCount,
                        numberQuestionsCount,
                        fileQuestionsCount,
                        blankQuestionsCount
                    )
            }
        }
    }

    /**
     * Warns that the quiz cannot be edited after its start time. Only the yes answer continues to
     * confirmAddNewQuiz with the same counts; no leaves the form unchanged.
     */
    private fun showConfirmationDialog(
        quiz: TeQuiz,
        singleChoiceQuestionsCount: Int,
        multiChoiceQuestionsCount: Int,
        textQuestionsCount: Int,
        numberQuestionsCount: Int,
        fileQuestionsCount: Int,
        blankQuestionsCount: Int
    ) {
        DialogsUtils.confirm(
            activity, getString(R.string.action_confirm),
            "لا يمكن تعديل الامتحان بعد مرور وقت بدايته, هل انت متأكد من المتابعة؟",
            object : Dialogs.ConfirmDialogListener {
                override fun onYes() {
                    confirmAddNewQuiz(
                        quiz,
                        singleChoiceQuestionsCount,
                        multiChoiceQuestionsCount,
                        textQuestionsCount,
                        numberQuestionsCount,
                        fileQuestionsCount,
                        blankQuestionsCount
                    )
                }

                override fun onNo() {}
            }
        ).show()
    }

    /**
     * Copies the form into the given TeQuiz in place and then saves it. Dates are stored as epoch
     * seconds turned into zoned date-times. Each random count is stored only for a checked type
     * and is 0 otherwise, which is how getLocalQuiz later decides which type boxes to check.
     */
    fun confirmAddNewQuiz(
        quiz: TeQuiz,
        singleChoiceQuestionsCount: Int,
        multiChoiceQuestionsCount: Int,
        textQuestionsCount: Int,
        numberQuestionsCount: Int,
        fileQuestionsCount: Int,
        blankQuestionsCount: Int
    ) {
        // The title was checked non-empty during validation, so its text is present here; it is
        // trimmed before storing.
        quiz.title = binding.quizTitle.editText?.text!!.toString().trim()
        // courseId is only set when the view model holds a course; otherwise the quiz keeps its
        // existing value.
        viewModel.teCourse?.let { quiz.courseId = it.id }
        quiz.description = binding.quizDescription.editText?.text?.toString()?.trim()
        // Uses the field's current text, which calculationDegree may have rewritten. An unparsable
        // value becomes 0.
        quiz.maxDegree = binding.maxDegree.editText?.text!!.toString().toFloatOrNull() ?: 0f
        quiz.startDate = (viewModel.startDate.timeInMillis / 1000).toZonedDateTime()
        quiz.endDate = (viewModel.endDate.timeInMillis / 1000).toZonedDateTime()
        quiz.tpyId = baseViewModel.tpy!!.id
        // The quiz takes the adapter's questions directly, including weights changed by
        // isQuizRandomQuestionValid.
        quiz.questions = questionsAdapter.allData
        // Recipients are stored on the quiz here and also passed separately to viewModel.add in
        // addNewQuiz.
        quiz.selectedClasses = chooseRecipientViewModel.selectedClasses
        quiz.selectedStudents = chooseRecipientViewModel.selectedStudents

        quiz.isRandomDelivery = binding.randomCheckBox.isChecked
        quiz.singleChoiceCount = if (binding.singleChoiceRandomCheckBox.isChecked)
            singleChoiceQuestionsCount
        else
            0
        quiz.multiChoiceCount = if (binding.multiChoiceRandomCheckBox.isChecked)
            multiChoiceQuestionsCount
        else
            0
        quiz.textTypeCount = if (binding.textRandomCheckBox.isChecked)
            textQuestionsCount
        else
            0
        quiz.numberTypeCount = if (binding.numberRandomCheckBox.isChecked)
            numberQuestionsCount
        else
            0
        quiz.fileTypeCount = if (binding.fileRandomCheckBox.isChecked)
            fileQuestionsCount
        else
            0
        quiz.blankTypeCount = if (binding.blankRandomCheckBox.isChecked)
            blankQuestionsCount
        else
            0


        // Row animations and focus inside the list are turned off while saving. Both are restored
        // only when a Remote or Error response arrives.
        binding.questionsList.itemAnimator = null
        binding.questionsList.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS


        // A password is stored only when the box is checked. An unchecked box stores null, which
        // getLocalQuiz reads as no password.
        quiz.password = if (binding.enablePasswordToEnter.isChecked)
            binding.passwordToEnter.text?.toString()
        else
            null

        addNewQuiz(quiz)
    }

    /**
     * Observes the view model's save LiveData. Loading shows progress and disables submit; Error
     * restores the list and shows a message; Remote restores the list and then handles the
     * server's status.
     */
    private fun addNewQuiz(quiz: TeQuiz) {
        viewModel.add(
            quiz,
            chooseRecipientViewModel.selectedClasses,
            chooseRecipientViewModel.selectedStudents
        ).observe(viewLifecycleOwner) {
            when (it) {
                is StatefulResponse3.Remote -> {
                    binding.progressBar.gone()

                    questionsAdapter.updateLoading(false)

                    binding.submit.isEnabled = true
                    // Restoring the default animator and letting rows take focus again undoes what
                    // confirmAddNewQuiz turned off.
                    binding.questionsList.itemAnimator = DefaultItemAnimator()
                    binding.questionsList.descendantFocusability =
                        ViewGroup.FOCUS_BEFORE_DESCENDANTS

                    // Any status code other than OK is a failure. The message falls back to a
                    // generic save-failed string when the server gives none.
                    if (it.data.status?.statusCode != Constant.StatusCode.OK) {
                        Toasty.error(
                            requireContext(),
                            it.data.status?.message
                                ?: getString(R.string.save_fail_check_internet)
                        ).show()

                        // Without extra details there is nothing more to report, so the observer
                        // stops after the toast.
                        val extra = it.data.status?.extra ?: return@observe

                        // extra may name a question by its filesName and give a position among
                        // that question's files not yet uploaded (id <= 0). Example: files with
                        // ids 12, 0 and -3 give the list [0, -3], so index 1 names the third file.
                        val filesName = extra["filesName"]
                        val index = extra["index"]?.toIntOrNull()

                        val question =
                            quiz.questions.firstOrNull { q -> q.filesName == filesName }

                        val unUploadedFiles = question?.files?.filter { f -> f.id <= 0 }

                        // Both keys must be present and the index must be numeric. A cause of
                        // ext_not_allowed gives a file-type message; any other cause gives a
                        // generic upload failure. Both messages name the file.
                        if (filesName != null && index != null) {
                            unUploadedFiles?.get(index)?.name?.also { name ->
                                if (extra["cause"] == "ext_not_allowed") {
                                    Toasty.error(
                                        requireContext(),
                                        "نوع الملف \"${unUploadedFiles?.get(index)?.name}\" غير مسموح به"
                                    ).show()
                                } else {
                                    Toasty.error(
                                        requireContext(),
                                        ContextCompat.getString(
                                            requireContext(),
                                            R.string.tos_failed_upload_file
                                        ) +
                                                " \"${unUploadedFiles?.get(index)?.name}\""
                                    ).show()
                                }
                            }
                        }
                    } else {
                        Toasty.success(
                            requireContext(),
                            getString(R.string.tos_save_done)
                        ).show()
                        // Putting the saved quiz back into the LiveData makes the getLocalQuiz
                        // observer refill the form, including switching the button to edit once a
                        // title is present.
                        viewModel.quiz.value = it.data.item
                        // Tells TeQuizzesFragment, through EventBus, that a quiz was added and
                        // passes the saved item.
                        EventBus.getDefault()
                            .post(ItemAddedEvent(TeQuizzesFragment::class.java, it.data.item))
                    }
                }

                is StatefulResponse3.Loading -> {
                    // While loading, the adapter is told to show its loading state and submit is
                    // disabled, so the quiz cannot be sent twice.
                    questionsAdapter.updateLoading(true)

                    binding.progressBar.visibility = View.VISIBLE
                    binding.submit.isEnabled = false
                }

                is StatefulResponse3.Error -> {
                    // A local error keeps the form as it was. The message falls back to a generic
                    // save-failed string.
                    questionsAdapter.updateLoading(false)

                    Toasty.error(
                        requireContext(),
                        it.message ?: getString(R.string.save_fail_check_internet)
                    ).show()

                    binding.progressBar.visibility = View.GONE
                    binding.submit.isEnabled = true

                    // Same restore as in the Remote branch, so the list is usable again after a
                    // failed save.
                    binding.questionsList.itemAnimator = DefaultItemAnimator()
                    binding.questionsList.descendantFocusability =
                        ViewGroup.FOCUS_BEFORE_DESCENDANTS
                }

                else -> doNothing()
            }
        }
    }

    /**
     * Edits the question at position or, when quizQuestion is given, opens that question as a new
     * one. Only in the second case is the result appended with a fresh negative id. An edited
     * question is looked up in the adapter, and its row is redrawn only if it is found.
     */
    private fun onQuestionClicked(position: Int, quizQuestion: TeQuizQuestion? = null) {
        // position is only read when quizQuestion is null, so the -1 passed for a bank question is
        // never used.
        AddQuestionDialog.newInstance(quizQuestion ?: questionsAdapter.getItem(position))
            .apply {
                // Gives the dialog the view model's current quiz, which may be null before one is
                // loaded.
                quiz = viewModel.quiz.value
                onSubmitListener = (object : AddQuestionDialog.OnSubmitListener {
                    override fun onSubmit(question: TeQuizQuestion, deletedImageIds: List<Long>) {
                        if (quizQuestion != null) {
                            question.id = -System.currentTimeMillis()
                            questionsAdapter.add(question)
                            questionsAdapter.notifyItemInserted(questionsAdapter.count - 1)
                        } else {
                            questionsAdapter.getItemPosition(question).takeIf { it >= 0 }
                                ?.let { questionsAdapter.notifyItemChanged(it) }
                        }

                        calculationDegree()
                    }
                })

                // Each per-type degree is handed to the dialog only when that type's random box is
                // checked. Unchecked types leave the dialog's own value untouched.
                if (binding.singleChoiceRandomCheckBox.isChecked)
                    singleChoiceDegree = (
                        binding.singleChoiceDegree.text.toString().toFloatOrNull() ?: 0f
                    )

                if (binding.multiChoiceRandomCheckBox.isChecked)
                    multiChoiceDegree = (
                        binding.multiChoiceDegree.text.toString().toFloatOrNull() ?: 0f
                    )

                if (binding.textRandomCheckBox.isChecked)
                    textTypeDegree = (
                        binding.textTypeDegree.text.toString().toFloatOrNull() ?: 0f
                    )

                if (binding.blankRandomCheckBox.isChecked)
                    blankTypeDegree = (
                        binding.blankTypeDegree.text.toString().toFloatOrNull() ?: 0f
                    )

                if (binding.numberRandomCheckBox.isChecked)
                    numberTypeDegree = (
                        binding.numberTypeDegree.text.toString().toFloatOrNull() ?: 0f
                    )

                if (binding.fileRandomCheckBox.isChecked)
                    fileTypeDegree = (
                        binding.fileTypeDegree.text.toString().toFloatOrNull() ?: 0f
                    )

            }.show(childFragmentManager, null)
    }

    /**
     * Opens an empty AddQuestionDialog on parentFragmentManager. A submitted question gets a
     * negative clock-based id and goes to the end of the list, and maxDegree is recalculated.
     */
    private fun addQuestion() {
        AddQuestionDialog.newInstance()
            .apply {
                onSubmitListener = (object : AddQuestionDialog.OnSubmitListener {
                    override fun onSubmit(question: TeQuizQuestion, deletedImageIds: List<Long>) {
                        question.id = -System.currentTimeMillis()
                        questionsAdapter.add(question)
                        questionsAdapter.notifyItemInserted(questionsAdapter.count - 1)

                        calculationDegree()
                    }
                })

                // Same per-type degree hand-off as in onQuestionClicked, so the dialog sees the
                // degrees of the randomised types.
                if (binding.singleChoiceRandomCheckBox.isChecked)
                    singleChoiceDegree = (
                        binding.singleChoiceDegree.text.toString().toFloatOrNull() ?: 0f
                    )

                if (binding.multiChoiceRandomCheckBox.isChecked)
                    multiChoiceDegree = (
                        binding.multiChoiceDegree.text.toString().toFloatOrNull() ?: 0f
                    )

                if (binding.textRandomCheckBox.isChecked)
                    textTypeDegree = (
                        binding.textTypeDegree.text.toString().toFloatOrNull() ?: 0f
                    )

                if (binding.blankRandomCheckBox.isChecked)
                    blankTypeDegree = (
                        binding.blankTypeDegree.text.toString().toFloatOrNull() ?: 0f
                    )

                if (binding.numberRandomCheckBox.isChecked)
                    numberTypeDegree = (
                        binding.numberTypeDegree.text.toString().toFloatOrNull() ?: 0f
                    )

                if (binding.fileRandomCheckBox.isChecked)
                    fileTypeDegree = (
                        binding.fileTypeDegree.text.toString().toFloatOrNull() ?: 0f
                    )

            }.show(parentFragmentManager, null)
    }

    /**
     * Both fields open the same date-time picker, limited to the current and the next calendar
     * year and seeded with the view model's stored date.
     */
    private fun handleDatePickers() {
        with(binding) {
            startDate.editText?.setOnClickListener {
                CmtpDateTimeDialogFragment.newInstance(
                    true,
                    true,
                    title = "تاريخ بداية الاختبار"
                ).apply {
                    // The upper bound is computed by adding one year to a fresh Calendar; for
                    // example, in year N the range is N to N+1.
                    setCustomYearRange(Calendar.getInstance().get(Calendar.YEAR), {
                        Calendar.getInstance().apply { add(Calendar.YEAR, 1) }.get(Calendar.YEAR)
                    }.invoke())

                    setInitialDateTime(viewModel.startDate)

                    // The dialog is shown before its listener is set. The listener objects receive
                    // this fragment to act on the picked value.
                    show(this@AddQuizFragment.parentFragmentManager, "Datepickerdialog")

                    setOnDatePickedListener(StartDatePickedListener(this@AddQuizFragment))
                }
            }

            // Same as the start picker, but seeded with viewModel.endDate and given
            // EndDatePickedListener.
            endDate.editText?.setOnClickListener {
                CmtpDateTimeDialogFragment.newInstance(
                    true,
                    true,
                    title = "تاريخ نهاية الاختبار"
                ).apply {
                    setCustomYearRange(Calendar.getInstance().get(Calendar.YEAR), {
                        Calendar.getInstance().apply { add(Calendar.YEAR, 1) }.get(Calendar.YEAR)
                    }.invoke())

                    setInitialDateTime(viewModel.endDate)

                    show(this@AddQuizFragment.parentFragmentManager, "Datepickerdialog")

                    setOnDatePickedListener(EndDatePickedListener(this@AddQuizFragment))
                }
            }
        }
    }

    /**
     * Fills the whole form from each non-null quiz the view model emits, then locks it if the quiz
     * is saved and either already marked started or past its start time. Null emissions are
     * ignored.
     */
    private fun getLocalQuiz() {
        viewModel.quiz
            .observe(viewLifecycleOwner) {
                if (it == null) return@observe

                with(binding) {
                    // Any quiz with a non-null title is treated as existing, so the submit button
                    // reads as edit.
                    it.title?.let {
                        submit.text =
                            ContextCompat.getString(requireContext(), R.string.action_edit)
                    }
                    quizTitle.editText?.setText(it.title)
                    quizDescription.editText?.setText(it.description)
                    startDate.editText?.setText(it.startDate.formatDateTime())
                    endDate.editText?.setText(it.endDate.formatDateTime())
                    // A maximum degree of 0 or less leaves the field blank.
                    maxDegree.editText?.setText(if (it.maxDegree > 0) it.maxDegree.toString() else "")

                    // The adapter gets both the quiz and its question list, and the questions
                    // label is shown only when there are questions.
                    questionsAdapter.quiz = it
                    questionsAdapter.submitList(it.questions)
                    questionsLabel.visibility =
                        if (it.questions.isNotEmpty()) View.VISIBLE else View.GONE

                    // Setting these checkboxes and the count and degree texts fires the listeners
                    // and shared text watcher from getRandomQuestionTypes. As a result,
                    // calculationDegree runs and rewrites the maxDegree field from the loaded
                    // questions.
                    randomCheckBox.isChecked = it.isRandomDelivery
                    // A type counts as randomised when its stored count is above 0. Its degree
                    // field is restored from the weight of the first question of that type, or
                    // left blank if there is none.
                    singleChoiceRandomCheckBox.isChecked = it.singleChoiceCount > 0

                    if (randomCheckBox.isChecked) randomDeliveryOptions.show()
                    else randomDeliveryOptions.gone()

                    if (singleChoiceRandomCheckBox.isChecked) {
                        singleChoiceCount.setText(it.singleChoiceCount.toString())
                        singleChoiceDegree.setText(
                            it.questions.firstOrNull { q -> q.type == "SINGLE_CHOICE" }?.weight?.toString()
                        )
                    } else {
                        // Unchecked types have their count and degree cleared, so values from a
                        // previous emission do not remain.
                        singleChoiceCount.setText(null)
                        singleChoiceDegree.setText(null)
                    }
                    multiChoiceRandomCheckBox.isChecked = it.multiChoiceCount > 0
                    if (multiChoiceRandomCheckBox.isChecked) {
                        multiChoiceCount.setText(it.multiChoiceCount.toString())
                        multiChoiceDegree.setText(
                            it.questions.firstOrNull { q -> q.type == "MULTI_CHOICE" }?.weight?.toString()
                        )
                    } else {
                        multiChoiceCount.setText(null)
                        multiChoiceDegree.setText(null)
                    }
                    textRandomCheckBox.isChecked = it.textTypeCount > 0
                    if (textRandomCheckBox.isChecked) {
                        textCount.setText(it.textTypeCount.toString())
                        textTypeDegree.setText(
                            it.questions.firstOrNull { q -> q.type == "TEXT" }?.weight?.toString()
                        )
                    } else {
                        textCount.setText(null)
                        textTypeDegree.setText(null)
                    }
                    blankRandomCheckBox.isChecked = it.blankTypeCount > 0
                    if (blankRandomCheckBox.isChecked) {
                        blankCount.setText(it.blankTypeCount.toString())
                        blankTypeDegree.setText(
                            it.questions.firstOrNull { q -> q.type == "BLANK" }?.weight?.toString()
                        )
                    } else {
                        blankCount.setText(null)
                        blankTypeDegree.setText(null)
                    }
                    numberRandomCheckBox.isChecked = it.numberTypeCount > 0
                    if (numberRandomCheckBox.isChecked) {
                        numberCount.setText(it.numberTypeCount.toString())
                        numberTypeDegree.setText(
                            it.questions.firstOrNull { q -> q.type == "NUMBER" }?.weight?.toString()
                        )
                    } else {
                        numberCount.setText(null)
                        numberTypeDegree.setText(null)
                    }
                    fileRandomCheckBox.isChecked = it.fileTypeCount > 0
                    if (fileRandomCheckBox.isChecked) {
                        fileCount.setText(it.fileTypeCount.toString())
                        fileTypeDegree.setText(
                            it.questions.firstOrNull { q -> q.type == "FILE" }?.weight?.toString()
                        )
                    } else {
                        fileCount.setText(null)
                        fileTypeDegree.setText(null)
                    }

                    // Any non-null password, even an empty one, re-checks the password box and
                    // shows the field.
                    enablePasswordToEnter.isChecked = it.password != null
                    if (enablePasswordToEnter.isChecked) {
                        passwordToEnter.setText(it.password)
                        passwordToEnterContainer.show()
                    } else {
                        passwordToEnterContainer.gone()
                        passwordToEnter.setText(null)
                    }

                    // Same rule as quizIsStarted, plus an already-set isStarted flag. The form,
                    // random options and password are disabled, adding questions is hidden and the
                    // extend button is shown.
                    if (it.id > 0 && (it.isStarted || (it.startDate?.toEpochSecond() ?: 0L) < System.currentTimeMillis() / 1000)) {
                        binding.submit.text = "عرض النتائج"

                        addQuestion.visibility = View.GONE

                        binding.quizTitle.isEnabled = false
                        binding.quizDescription.isEnabled = false
                        binding.maxDegree.isEnabled = false
                        binding.startDate.isEnabled = false
                        binding.endDate.isEnabled = false

                        randomCheckBox.isEnabled = false
                        randomLabel.isEnabled = false
                        singleChoiceRandomCheckBox.isEnabled = false
                        multiChoiceRandomCheckBox.isEnabled = false
                        numberRandomCheckBox.isEnabled = false
                        blankRandomCheckBox.isEnabled = false
                        textRandomCheckBox.isEnabled = false
                        fileRandomCheckBox.isEnabled = false

                        singleChoiceCount.isEnabled = false
                        multiChoiceCount.isEnabled = false
                        numberCount.isEnabled = false
                        blankCount.isEnabled = false
                        textCount.isEnabled = false
                        fileCount.isEnabled = false

                        singleChoiceDegree.isEnabled = false
                        multiChoiceDegree.isEnabled = false
                        numberTypeDegree.isEnabled = false
                        blankTypeDegree.isEnabled = false
                        textTypeDegree.isEnabled = false
                        fileTypeDegree.isEnabled = false

                        enablePasswordToEnter.isEnabled = false
                        passwordToEnter.isEnabled = false

                        binding.addQuestionFromBank.gone()

                        binding.extend.visibility = View.VISIBLE

                        // Setting isStarted on the emitted quiz makes the next submit open results
                        // and makes the recipient picker below read-only.
                        it.isStarted = true
                    }

                    // Read-only when the view model's quiz is started; also passes the view
                    // model's teClass through.
                    binding.chooseClassesStudentsTextview.setup(
                        chooseRecipientViewModel,
                        viewLifecycleOwner,
                        requireActivity(),
                        childFragmentManager,
                        isEditable = viewModel.quiz.value?.isStarted != true,
                        teClass = viewModel.teClass
                    )
                    // Preselects the recipients stored on the quiz.
                    binding.chooseClassesStudentsTextview.setData(
                        it.selectedClasses,
                        it.selectedStudents
                    )
                }
            }
    }

    /**
     * Wires the random-delivery section. Each label toggles its checkbox; the master box shows or
     * hides the options; each per-type box enables its count and degree fields and swaps their
     * background. Every change and edit ends in calculationDegree.
     */
    private fun getRandomQuestionTypes() {
        binding.randomLabel.setOnClickListener {
            binding.randomCheckBox.toggle()
        }

        binding.randomCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
            // Turning random delivery off also unchecks all six type boxes, whose own listeners
            // then disable their fields.
            if (isChecked) binding.randomDeliveryOptions.show()
            else {
                binding.randomDeliveryOptions.gone()
                binding.singleChoiceRandomCheckBox.isChecked = false
                binding.multiChoiceRandomCheckBox.isChecked = false
                binding.textRandomCheckBox.isChecked = false
                binding.numberRandomCheckBox.isChecked = false
                binding.fileRandomCheckBox.isChecked = false
                binding.blankRandomCheckBox.isChecked = false
            }

            // Runs after the type boxes are cleared, so maxDegree goes back to the plain weight
            // totals when random delivery is turned off.
            calculationDegree()
        }

        binding.singleChoiceCountLabel.setOnClickListener {
            binding.singleChoiceRandomCheckBox.toggle()
        }

        // If the context is gone, the listener returns before calculationDegree and leaves
        // maxDegree as it was.
        binding.singleChoiceRandomCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.singleChoiceCount.isEnabled = true
                binding.singleChoiceDegree.isEnabled = true

                binding.singleChoiceCount.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border
                )
                binding.singleChoiceDegree.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border
                )
            } else {
                binding.singleChoiceCount.isEnabled = false
                binding.singleChoiceDegree.isEnabled = false

                binding.singleChoiceCount.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border_disabled
                )
                binding.singleChoiceDegree.background =
                    ContextCompat.getDrawable(
                        context ?: return@setOnCheckedChangeListener,
                        R.drawable.st_bg_border_disabled
                    )
            }

            calculationDegree()
        }


        // Edits to the count or degree recompute the total while typing.
        binding.singleChoiceCount.addTextChangedListener(calDegreeTextWatcher)
        binding.singleChoiceDegree.addTextChangedListener(calDegreeTextWatcher)

        binding.multiChoiceCountLabel.setOnClickListener {
            binding.multiChoiceRandomCheckBox.toggle()
        }

        // Same pattern as the single-choice box, for multi-choice questions.
        binding.multiChoiceRandomCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.multiChoiceCount.isEnabled = true
                binding.multiChoiceDegree.isEnabled = true

                binding.multiChoiceCount.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border
                )
                binding.multiChoiceDegree.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border
                )
            } else {
                binding.multiChoiceCount.isEnabled = false
                binding.multiChoiceDegree.isEnabled = false

                binding.multiChoiceCount.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border_disabled
                )
                binding.multiChoiceDegree.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border_disabled
                )
            }

            calculationDegree()
        }
        binding.multiChoiceCount.addTextChangedListener(calDegreeTextWatcher)
        binding.multiChoiceDegree.addTextChangedListener(calDegreeTextWatcher)

        binding.textCountLabel.setOnClickListener {
            binding.textRandomCheckBox.toggle()
        }

        // Same pattern as the single-choice box, for text questions.
        binding.textRandomCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.textCount.isEnabled = true
                binding.textTypeDegree.isEnabled = true

                binding.textCount.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border
                )
                binding.textTypeDegree.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border
                )
            } else {
                binding.textCount.isEnabled = false
                binding.textTypeDegree.isEnabled = false

                binding.textCount.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border_disabled
                )
                binding.textTypeDegree.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border_disabled
                )
            }

            calculationDegree()
        }
        binding.textCount.addTextChangedListener(calDegreeTextWatcher)
        binding.textTypeDegree.addTextChangedListener(calDegreeTextWatcher)

        binding.numberCountLabel.setOnClickListener {
            binding.numberRandomCheckBox.toggle()
        }

        // Same pattern as the single-choice box, for number questions.
        binding.numberRandomCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.numberCount.isEnabled = true
                binding.numberTypeDegree.isEnabled = true

                binding.numberCount.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border
                )
                binding.numberTypeDegree.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border
                )
            } else {
                binding.numberCount.isEnabled = false
                binding.numberTypeDegree.isEnabled = false

                binding.numberCount.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border_disabled
                )
                binding.numberTypeDegree.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border_disabled
                )
            }

            calculationDegree()
        }
        binding.numberCount.addTextChangedListener(calDegreeTextWatcher)
        binding.numberTypeDegree.addTextChangedListener(calDegreeTextWatcher)

        binding.fileCountLabel.setOnClickListener {
            binding.fileRandomCheckBox.toggle()
        }
        // Same pattern as the single-choice box, for file questions.
        binding.fileRandomCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.fileCount.isEnabled = true
                binding.fileTypeDegree.isEnabled = true

                binding.fileCount.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border
                )
                binding.fileTypeDegree.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border
                )
            } else {
                binding.fileCount.isEnabled = false
                binding.fileTypeDegree.isEnabled = false

                binding.fileCount.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border_disabled
                )
                binding.fileTypeDegree.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border_disabled
                )
            }

            calculationDegree()
        }
        binding.fileCount.addTextChangedListener(calDegreeTextWatcher)
        binding.fileTypeDegree.addTextChangedListener(calDegreeTextWatcher)

        binding.blankCountLabel.setOnClickListener {
            binding.blankRandomCheckBox.toggle()
        }
        // Same pattern as the single-choice box, for blank questions.
        binding.blankRandomCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.blankCount.isEnabled = true
                binding.blankTypeDegree.isEnabled = true

                binding.blankCount.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border
                )
                binding.blankTypeDegree.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border
                )
            } else {
                binding.blankCount.isEnabled = false
                binding.blankTypeDegree.isEnabled = false

                binding.blankCount.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border_disabled
                )
                binding.blankTypeDegree.background = ContextCompat.getDrawable(
                    context ?: return@setOnCheckedChangeListener, R.drawable.st_bg_border_disabled
                )
            }

            calculationDegree()
        }
        binding.blankCount.addTextChangedListener(calDegreeTextWatcher)
        binding.blankTypeDegree.addTextChangedListener(calDegreeTextWatcher)
    }

    /**
     * Opens ExtendTimeDialog seeded with the current end date and sends the picked value through
     * viewModel.extendTime. Only an OK status closes the dialog and moves the end date in both the
     * field and the view model.
     */
    private fun extendTime() {
        val dialog = ExtendTimeDialog()
            .apply { isCancelable = true }
        dialog.show(
                parentFragmentManager,
                null,
                viewModel.endDate
            ) {
                viewModel.extendTime(it)
                    .observe(viewLifecycleOwner) { res ->
                        when (res) {
                            is StatefulResponse3.Remote -> {
                                // Any server reply hides progress and re-enables submit, whether
                                // or not the extension succeeded.
                                binding.progressBar.visibility = View.GONE
                                binding.submit.isEnabled = true

                                if (res.data.status?.statusCode == Constant.StatusCode.OK) {
                                    dialog.dismiss()

                                    // If the fragment is detached by the time the reply arrives,
                                    // the success toast and the field updates are skipped.
                                    val act = activity ?: return@observe
                                    Toasty.success(act, "تم التمديد").show()

                                    binding.endDate.editText?.setText(it.formatDate())
                                    // Keeps viewModel.endDate in step with the extended time, so
                                    // later validation and further extensions start from it.
                                    viewModel.endDate.timeInMillis = it.timeInMillis
                                } else
                                    Toasty.error(
                                        requireContext(),
                                        res.data.status?.message ?: "حصل خطأ"
                                    )
                                        .show()
                            }
                            is StatefulResponse3.Error -> {
                                binding.progressBar.visibility = View.GONE
                                binding.submit.isEnabled = true

                                Toasty.error(requireContext(), res.message).show()
                            }
                            else -> doNothing()
                        }
                    }
            }
    }

    /**
     * Writes the maximum degree field from the questions. With random delivery on, each checked
     * type contributes count times degree and each unchecked type the sum of its question weights.
     * With it off, every weight is summed. Whole totals are shown without a decimal part.
     */
    @SuppressLint("SetTextI18n")
    fun calculationDegree() {
        if (binding.randomCheckBox.isChecked) {
            val singleChoiceCount = binding.singleChoiceCount.text?.toString()?.toIntOrNull() ?: 0
            val multiChoiceCount = binding.multiChoiceCount.text?.toString()?.toIntOrNull() ?: 0
            val textCount = binding.textCount.text?.toString()?.toIntOrNull() ?: 0
            val numberCount = binding.numberCount.text?.toString()?.toIntOrNull() ?: 0
            val fileCount = binding.fileCount.text?.toString()?.toIntOrNull() ?: 0
            val blankCount = binding.blankCount.text?.toString()?.toIntOrNull() ?: 0

            val singleChoiceDegree =
                binding.singleChoiceDegree.text?.toString()?.toFloatOrNull() ?: 0f
            val multiChoiceDegree =
                binding.multiChoiceDegree.text?.toString()?.toFloatOrNull() ?: 0f
            val textDegree =
                binding.textTypeDegree.text?.toString()?.toFloatOrNull() ?: 0f
            val numberDegree =
                binding.numberTypeDegree.text?.toString()?.toFloatOrNull() ?: 0f
            val blankDegree =
                binding.blankTypeDegree.text?.toString()?.toFloatOrNull() ?: 0f
            val fileDegree =
                binding.fileTypeDegree.text?.toString()?.toFloatOrNull() ?: 0f

            var singleChoiceTotal = 0f
            var multiChoiceTotal = 0f
            var numberTotal = 0f
            var fileTotal = 0f
            var textTotal = 0f
            var blankTotal = 0f
            questionsAdapter.allData.forEach {
                when (it.type) {
                    "SINGLE_CHOICE" ->
                        singleChoiceTotal += it.weight
                    "NUMBER" ->
                        numberTotal += it.weight
                    "TEXT" ->
                        textTotal += it.weight
                    "MULTI_CHOICE" ->
                        multiChoiceTotal += it.weight
                    "FILE" ->
                        fileTotal += it.weight
                    "BLANK" ->
                        blankTotal += it.weight
                }
            }

            // Example: single-choice checked with count 3 and degree 2 gives 6; multi-choice
            // unchecked with weights 1.5 and 2.5 gives 4. If the other types have no questions,
            // the total is 10 and the field shows 10.
            val random =
                (if (binding.singleChoiceRandomCheckBox.isChecked)
                    singleChoiceCount * singleChoiceDegree
                else
                    singleChoiceTotal) +
                        (if (binding.multiChoiceRandomCheckBox.isChecked)
                            multiChoiceCount * multiChoiceDegree
                        else
                            multiChoiceTotal) +
                        (if (binding.textRandomCheckBox.isChecked)
                            textCount * textDegree
                        else
                            textTotal) +
                        (if (binding.blankRandomCheckBox.isChecked)
                            blankCount * blankDegree
                        else
                            blankTotal) +
                        (if (binding.numberRandomCheckBox.isChecked)
                            numberCount * numberDegree
                        else
                            numberTotal) +
                        (if (binding.fileRandomCheckBox.isChecked)
                            fileCount * fileDegree
                        else
                            fileTotal)


            // A fractional random total is written as the Float's own string, without rounding.
            if (floor(random) == random)
                binding.maxDegree.editText?.setText(random.toInt().toString())
            else
                binding.maxDegree.editText?.setText(random.toString())
        } else {
            // Questions of any type count here, since every weight is added.
            var total = 0f
            questionsAdapter.allData.forEach {
                total += it.weight
            }

            // Fractional totals are cut to two decimals, not rounded. For example, 1.25 plus 2.333
            // gives about 3.583; floor(358.3) is 358, so the field shows 3.58.
            if (floor(total) == total)
                binding.maxDegree.editText?.setText(total.toInt().toString())
            else
                binding.maxDegree.editText?.setText("${floor(total * 100) / 100}")
        }
    }

    /**
     * Set in onAttach from the host activity; submit uses it to open quiz results.
     */
    private lateinit var callbacks: StaffCallbacks

    companion object {

        /**
         * Arguments for a new quiz: the class and course, each possibly null, under the keys class
         * and course.
         */
        fun newInstance(
            teClass: TeClass?,
            teCourse: TeCourse?
        ) = AddQuizFragment().apply {
            arguments = bundleOf(
                "class" to teClass,
                "course" to teCourse,
            )
        }

        /**
         * Same as the other factory, but also stores quizId for opening an existing quiz.
         */
        fun newInstance(
            quizId: Long,
            teClass: TeClass?,
            teCourse: TeCourse?
        ) = AddQuizFragment().apply {
            arguments = bundleOf(
                "quizId" to quizId,
                "class" to teClass,
                "course" to teCourse,
            )
        }
    }

    /**
     * The host must implement StaffCallbacks, and any other context throws here. callbacks is
     * therefore always set before the view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StaffCallbacks) {
            callbacks = context
        } else {
            throw RuntimeException(context.javaClass.name + " must implement " + StaffCallbacks::class.java.name)
        }
    }

    /**
     * Runs on the main thread for each upload event. If the event's question is in the list, that
     * row's progress is updated and only that row is redrawn, and the position and progress are
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadProgress(teQuestionImageUploadEvent: TeQuestionImageUploadEvent) {
        questionsAdapter.getItemPosition(teQuestionImageUploadEvent.question).takeIf { it >= 0 }
            ?.let {
                questionsAdapter.getItem(it)
                    .setUploadProgress(teQuestionImageUploadEvent.progress)
                questionsAdapter.notifyItemChanged(it)

                Log.i(
                    "upload image: $it",
                    teQuestionImageUploadEvent.progress.toString()
                )
            }
    }

    /**
     * Unregisters before the view is destroyed, matching the register in onViewCreated.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Hides the search icon when the host is a BaseActivity; any other host is left unchanged.
     */
    override fun reInit() {
        (activity as? BaseActivity)?.hideSearchIcon()
    }
}
