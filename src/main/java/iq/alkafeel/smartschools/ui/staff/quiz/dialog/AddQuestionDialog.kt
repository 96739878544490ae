/*
 * A bottom-sheet dialog for creating or editing a quiz question, where the user picks one of six
 * question types and the form shows only the inputs for that type. The chosen type's position is
 * kept in typeSpinner.tag, which is read by updateQuestionType, setUpAnswersAdapter and the submit
 * handler. On submit, the inputs are checked for the chosen type and written into
 * viewModel.question, which is created if missing. The dialog then dismisses and passes the
 * question and the ids of deleted images to onSubmitListener. The host sets quiz and the per-type
 * degree fields before onViewCreated, and onSubmitListener before the user submits; picked images
 * come back through FileChoosingManager via onActivityResult.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.dialog

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.collection.SparseArrayCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jude.easyrecyclerview.decoration.DividerDecoration
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizChoice
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.databinding.TeDialogAddQuestionBinding
import iq.alkafeel.smartschools.ui.general.base.BaseBottomSheetDialog
import iq.alkafeel.smartschools.ui.staff.quiz.adapter.AnswersAdapter
import iq.alkafeel.smartschools.ui.staff.quiz.adapter.ImagesAdapter
import iq.alkafeel.smartschools.ui.staff.quiz.view_model.AddQuestionViewModel
import iq.alkafeel.smartschools.utils.FileType
import iq.alkafeel.smartschools.utils.InputFilterMinMax
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.hideKeyboard
import iq.alkafeel.smartschools.utils.extension.isEmpty
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.toModelFile
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.smartschools.utils.file.FileChosenEvent
import iq.alkafeel.smartschools.utils.widget.DialogsUtils
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.toast.Toasty
import java.util.ArrayList
import java.util.UUID

/**
 * Hilt generates Hilt_AddQuestionDialog as a subclass of BaseBottomSheetDialog, and this class
 * extends that generated base so injection runs before the view model is used.
 */
@AndroidEntryPoint(BaseBottomSheetDialog::class)
class AddQuestionDialog :
    Hilt_AddQuestionDialog(R.layout.te_dialog_add_question) {

    /**
     * BIND attaches to the view already inflated from the layout passed to the constructor, so the
     * binding can only be used once the fragment's view exists.
     */
    private val _binding by viewBinding<TeDialogAddQuestionBinding>(CreateMethod.BIND)

    companion object {
        // These positions are used as indices into questionTypesStrings and as keys into
        // questionTypesValues and randomDeliveryDegrees, so all three must keep the same order.
        const val SINGLE_CHOICE_POSITION = 0
        const val MULTI_CHOICE_POSITION = 1
        const val NUMBER_POSITION = 2
        const val BLANK_POSITION = 3
        const val TEXT_POSITION = 4
        const val FILE_POSITION = 5

        // A null question means a new question is being created; the value is stored in the
        // arguments under "quizQuestion".
        fun newInstance(
            quizQuestion: TeQuizQuestion? = null
        ) = AddQuestionDialog().apply {
            arguments = bundleOf(
                "quizQuestion" to quizQuestion
            )
        }
    }


    private val viewModel: AddQuestionViewModel by viewModels()
    private lateinit var answersAdapter: AnswersAdapter
    private lateinit var imagesAdapter: ImagesAdapter
    /**
     * Called at the end of a successful submit, so the host must assign it first or the click
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onSubmitListener: OnSubmitListener
    /**
     * When isStarted is true the dialog becomes read-only; a null quiz is treated as not started.
     */
    var quiz: TeQuiz? = null
    /**
     * Records the last choice type (single or multi) that was shown, so a switch back to single
     * choice knows whether correct flags from multi choice must be cleared. It is only updated for
     * those two positions.
     */
    private var selectedTypePosition: Int = 0

    // Types Const
    // 0 => Single Choice .
    // 1 => Multi Choice .
    // 2 => Number .
    // 3 => Blank .
    // 4 => Text .
    // 5 => File .
    var singleChoiceDegree = -1f
    /**
     * The six degree fields default to -1, meaning the degree is typed by hand. They are copied
     * into randomDeliveryDegrees in onViewCreated, so later changes to them have no effect on an
     * open dialog.
     */
    var multiChoiceDegree = -1f
    var textTypeDegree = -1f
    var numberTypeDegree = -1f
    var fileTypeDegree = -1f
    var blankTypeDegree = -1f
    /**
     * The clicked dropdown index is used directly as the type position.
     */
    private val questionTypeSelectListener =
        AdapterView.OnItemClickListener { _, _, pos, _ -> updateQuestionType(pos) }

    override val scrollView: View get() = _binding.scrollView

    /**
     * Every type-specific container is hidden first and then only the ones for the new position
     * are shown, so no input from the previous type stays visible. FILE_POSITION matches no branch
     * and shows none of them.
     */
    private fun updateQuestionType(position: Int) {
        answersAdapter.updateIsSingleChoice(position == SINGLE_CHOICE_POSITION)
        _binding.typeSpinner.tag = position
        _binding.wccContainer.gone()
        _binding.numberOptionsContainer.gone()
        _binding.textOptionsContainer.gone()
        _binding.blankOptionsContainer.gone()
        _binding.blankStrictModeContainer.gone()
        _binding.autoDegreeContainer.gone()
        _binding.addAnswer.gone()
        _binding.answersList.gone()
        when (position) {
            SINGLE_CHOICE_POSITION -> {
                _binding.answersList.show()
                _binding.addAnswer.show()

                // Multi choice may have several answers marked correct, so they are all unmarked
                // here. Because selectedTypePosition is not changed by other types, the path multi
                // to number to single still clears the flags.
                if (selectedTypePosition == MULTI_CHOICE_POSITION) {
                    answersAdapter.allData.forEach { it.isCorrect = false }
                    answersAdapter.notifyDataSetChanged()
                }

                selectedTypePosition = SINGLE_CHOICE_POSITION
            }

            MULTI_CHOICE_POSITION -> {
                _binding.wccContainer.show()
                _binding.answersList.show()
                _binding.addAnswer.show()

                selectedTypePosition = MULTI_CHOICE_POSITION
            }

            NUMBER_POSITION -> {
                _binding.numberOptionsContainer.show()
                _binding.autoDegreeContainer.show()
            }

            TEXT_POSITION -> _binding.textOptionsContainer.show()

            BLANK_POSITION -> {
                _binding.blankStrictModeContainer.show()
                _binding.autoDegreeContainer.show()
                _binding.blankOptionsContainer.show()
            }
        }

        // The !! relies on every position having been added in onViewCreated. A fixed degree locks
        // the field and shows its integer part, so 7.5 appears as "7". Otherwise the field is
        // refilled from the question's weight or "10" on each type change, which replaces any
        // degree typed by hand.
        if (randomDeliveryDegrees[position]!! > -1) {
            _binding.questionDegree.isEnabled = false
            _binding.questionDegree.editText?.setText(
                (randomDeliveryDegrees[position]?.toInt() ?: 0).toString()
            )
        } else {
            if (quiz?.isStarted != true) _binding.questionDegree.isEnabled = true
            _binding.questionDegree.background = null
            _binding.questionDegree.editText?.setText(
                viewModel.question?.weight
                    ?.toInt()?.toString() ?: "10"
            )
        }
    }


    /**
     * Created lazily on first use, either from the images adapter's add action or from
     * onActivityResult. The second argument tells the manager whether the fragment can still take
     * results (added and with a view). Picked files are appended at imagesAdapter.count, after the
     * placeholder entry at index 0. They are tagged with the question's id, or 0 when the question
     * is new.
     */
    private val fileChoosingManager: FileChoosingManager by lazy {
        FileChoosingManager(
            this,
            { isAdded && view != null },
            {
                when (it) {
                    is FileChosenEvent.onImagePicked, is FileChosenEvent.onCameraPicked, is FileChosenEvent.onFilePicked -> imagesAdapter.insert(
                        it.file!!.toModelFile(
                            FileType.IMAGE,
                            id = viewModel.question?.id ?: 0L,
                            ModelFileType.QuizQuestion,
                            viewModel.scId
                        ),
                        imagesAdapter.count
                    )

                    is FileChosenEvent.onImagesPicked -> {
                        it.chosenFiles.forEach { iImage ->
                            imagesAdapter.insert(
                                iImage.toModelFile(
                                    it.fileType, id = viewModel.question?.id
                                        ?: 0L, ModelFileType.QuizQuestion, viewModel.scId
                                ),
                                imagesAdapter.count
                            )
                        }
                    }

                    else -> doNothing()
                }
            }
        )
    }

    /**
     * Applied only when the dialog is a BottomSheetDialog. The sheet opens fully expanded, and
     * because skipCollapsed is false, dragging it down stops at the collapsed state before hiding.
     */
    private fun changeBehavior() {
        val bottomSheetDialog = dialog
        if (bottomSheetDialog is BottomSheetDialog) {
            // BottomSheetBehaviour is now in draggable state
            bottomSheetDialog.behavior.apply {
                isDraggable = true
                isHideable = true
                isFitToContents = true
                skipCollapsed = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * setStyle must run before the dialog is created, which is why it is called in onCreate rather
     * than in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.RoundedBottomSheetDialogTheme
        )
    }

    // Fixed degree per question type; -1 means the degree is entered by hand
    private val randomDeliveryDegrees = SparseArrayCompat<Float>()


    /**
     * Labels shown in the type dropdown; each index equals the matching position constant.
     */
    private val questionTypesStrings = arrayOf(
        "خيار واحد",
        "خيارات متعددة",
        "قيمة رقمية",
        "فراغ",
        "نص",
        "ملف"
    )

    /**
     * The type strings saved on the question. The when blocks in onViewCreated map them back to
     * positions, so any change here must be made there too.
     */
    private val questionTypesValues = SparseArrayCompat<String>().apply {
        append(SINGLE_CHOICE_POSITION, "SINGLE_CHOICE")
        append(MULTI_CHOICE_POSITION, "MULTI_CHOICE")
        append(NUMBER_POSITION, "NUMBER")
        append(BLANK_POSITION, "BLANK")
        append(TEXT_POSITION, "TEXT")
        append(FILE_POSITION, "FILE")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All view setup is skipped if there is no activity. The degree fields are copied into
        // randomDeliveryDegrees here, before anything reads them by position.
        activity?.let { activity ->
            randomDeliveryDegrees.append(SINGLE_CHOICE_POSITION, singleChoiceDegree)
            randomDeliveryDegrees.append(MULTI_CHOICE_POSITION, multiChoiceDegree)
            randomDeliveryDegrees.append(NUMBER_POSITION, numberTypeDegree)
            randomDeliveryDegrees.append(TEXT_POSITION, textTypeDegree)
            randomDeliveryDegrees.append(FILE_POSITION, fileTypeDegree)
            randomDeliveryDegrees.append(BLANK_POSITION, blankTypeDegree)
            hideKeyboard()
            changeBehavior()

            // Fills the title and the single-answer inputs of an existing question; choice answers
            // are loaded later by setUpAnswersAdapter.
            if (viewModel.question != null) {
                setQuestionData()
            }
            // Degree input is passed through InputFilterMinMax with bounds 0 and 100.
            _binding.questionDegree.editText?.filters = arrayOf(InputFilterMinMax(0, 100))
            _binding.typeSpinner.isEndIconVisible = false
            // -1 marks the type as not yet resolved. setUpAnswersAdapter below reads this value,
            // so it first configures the adapter as not single choice; updateQuestionType corrects
            // this once the real type is set.
            _binding.typeSpinner.tag = -1
            val adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                questionTypesStrings
            )
            // The same platform layout is used both for the field and for its dropdown rows.
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            // The edit text of the type field must be an AutoCompleteTextView, otherwise this cast
            // throws ClassCastException.
            val typeSpinner =
                (_binding.typeSpinner.editText as AutoCompleteTextView)
            typeSpinner.setAdapter(adapter)
            typeSpinner.onItemClickListener = questionTypeSelectListener
            setUpImagesAdapter()
            setUpAnswersAdapter()
            toggleContainers()
            setSubmitListener()

            // Turning auto degree off disables the number and blank answer inputs and swaps their
            // border for the disabled one. Turning it on restores them, and wccContainer follows
            // the switch either way. The listener is set before the initial isChecked below, so
            // that assignment runs it whenever the value differs from the layout's default.
            _binding.autoDegree.setOnCheckedChangeListener { _, b ->
                _binding.wccContainer.isEnabled = b
                if (b) {
                    _binding.numberOptionsContainer.isEnabled = true
                    _binding.numberCorrectAnswer.isEnabled = true
                    _binding.numberCorrectAnswer.background = ContextCompat.getDrawable(
                        requireContext(), R.drawable.st_bg_border
                    )

                    _binding.textOptionsContainer.setBackgroundColor(Color.WHITE)
                    _binding.blankStrictModeContainer.isEnabled = true
                    _binding.blankStrictMode.isEnabled = true
                    _binding.blankCorrectAnswer.isEnabled = true
                    _binding.blankCorrectAnswer.background = ContextCompat.getDrawable(
                        requireContext(), R.drawable.st_bg_border
                    )
                } else {
                    _binding.numberOptionsContainer.isEnabled = false

                    _binding.numberCorrectAnswer.isEnabled = false
                    _binding.numberCorrectAnswer.background = ContextCompat.getDrawable(
                        requireContext(), R.drawable.st_bg_border_disabled
                    )
                    _binding.blankStrictModeContainer.isEnabled = false
                    _binding.blankStrictMode.isEnabled = false
                    _binding.blankCorrectAnswer.isEnabled = false
                    _binding.blankCorrectAnswer.background = ContextCompat.getDrawable(
                        requireContext(), R.drawable.st_bg_border_disabled
                    )
                }
            }
            // Shows an information dialog that explains the wcc option.
            _binding.wccHelp.setOnClickListener {
                DialogsUtils.inform(
                    activity,
                    "الخطأ يزيل الصح",
                    "عند تحديد هذا الخيار فان الاجابة الخاطئة تنقص من درجة السؤال بمقدار درجة الاجابة الصحيحة و هي درجة السؤال الكاملة مقسمة على عدد الاجابات الصحيحة و عند عدم تحديدها فان الاجابة الخاطئة تنقص من درجة السؤال بمقدار درجة السؤال الكاملة مقسمة على مجموع عدد الاجابات."
                ).show()
            }
            // A new question starts with auto degree on and wcc off.
            _binding.autoDegree.isChecked = viewModel.question?.isAutoDegree ?: true
            _binding.wcc.isChecked = viewModel.question?.isWcc ?: false
            (_binding.typeSpinner.editText as AutoCompleteTextView).setText(
                questionTypesStrings[
                    when (viewModel.question?.type) {
                        "SINGLE_CHOICE" -> SINGLE_CHOICE_POSITION
                        "MULTI_CHOICE" -> MULTI_CHOICE_POSITION
                        "NUMBER" -> NUMBER_POSITION
                        "BLANK" -> BLANK_POSITION
                        "TEXT" -> TEXT_POSITION
                        "FILE" -> FILE_POSITION
                        else -> SINGLE_CHOICE_POSITION
                    }
                ],
                false
            )
            // The type is mapped to a position both for the text shown in the field (set with
            // filtering off, so the dropdown does not open) and for the tag. A null or unknown
            // type falls back to single choice.
            _binding.typeSpinner.tag = when (viewModel.question?.type) {
                "SINGLE_CHOICE" -> SINGLE_CHOICE_POSITION
                "MULTI_CHOICE" -> MULTI_CHOICE_POSITION
                "NUMBER" -> NUMBER_POSITION
                "BLANK" -> BLANK_POSITION
                "TEXT" -> TEXT_POSITION
                "FILE" -> FILE_POSITION
                else -> SINGLE_CHOICE_POSITION
            }
            // Must run after setUpAnswersAdapter, because it calls answersAdapter, and after
            // randomDeliveryDegrees is filled, because it reads that map.
            updateQuestionType(_binding.typeSpinner.tag as Int)

            // Appends an empty choice, sets the adapter's setFocus flag and notifies only the new
            // last row, at index count - 1.
            _binding.addAnswer.setOnClickListener {
                answersAdapter.add(TeQuizChoice())
                answersAdapter.setFocus = true
                answersAdapter.notifyItemInserted(answersAdapter.count - 1)
            }
            // Quiz already started: the question is read-only
            if (quiz?.isStarted == true) {
                _binding.submit.visibility = View.GONE
                _binding.addAnswer.visibility = View.GONE
                _binding.answersList.isEnabled = false
                _binding.questionTitle.isEnabled = false
                _binding.questionDegree.isEnabled = false
                _binding.typeSpinner.isEnabled = false
                _binding.autoDegreeContainer.isEnabled = false
                _binding.wccContainer.isEnabled = false
                _binding.wcc.isEnabled = false
                _binding.blankStrictModeContainer.isEnabled = false
                _binding.blankStrictMode.isEnabled = false
                _binding.numberCorrectAnswer.isEnabled = false
                _binding.blankCorrectAnswer.isEnabled = false
                _binding.textCorrectAnswer.isEnabled = false
                _binding.imagesList.isEnabled = false
            }
        }
    }

    /**
     * For NUMBER, BLANK and TEXT the correct answer is read from the first stored choice only,
     * because submit saves those types as a one-element list.
     */
    private fun setQuestionData() {
        _binding.questionTitle.editText?.setText(viewModel.question?.question)
        when (viewModel.question?.type) {
            "NUMBER" -> _binding.numberCorrectAnswer
                .setText(viewModel.question?.answers?.firstOrNull()?.answer)

            "BLANK" -> {
                _binding.blankStrictMode.isChecked = viewModel.question?.isStrictMode == true
                _binding.blankCorrectAnswer
                    .setText(viewModel.question?.answers?.firstOrNull()?.answer)
            }

            "TEXT" -> _binding.textCorrectAnswer.editText?.setText(
                viewModel.question?.answers?.firstOrNull()?.answer
            )
        }
        if (viewModel.question?.type != "SINGLE_CHOICE" &&
            viewModel.question?.type != "MULTI_CHOICE"
        ) {
            _binding.answersList.visibility = View.GONE
            _binding.addAnswer.visibility = View.GONE
        }

        // The images list is shown only when the question already has at least one file.
        if (viewModel.question?.files.isNullOrEmpty() ||
            (viewModel.question?.files?.size ?: 0) <= 0
        ) {
            _binding.imagesList.gone()
        } else {
            _binding.imagesList.show()
        }
    }

    /**
     * The list starts with a placeholder ModelFile that has only modelType set, followed by the
     * question's files. The add action opens an image picker that allows several images. Deleting
     * an image records its id in viewModel.deletedImageIds, which is handed to the host on submit.
     */
    private fun setUpImagesAdapter() {
        val activity = requireActivity()
        imagesAdapter = ImagesAdapter(
            activity,
            quiz?.isStarted == true,
            {
                fileChoosingManager.allowMultipleImages = true
                fileChoosingManager.openAttachDialog(FileChoosingManager.MIME_IMAGES)
            },
            deleteImageView = {
                viewModel.deletedImageIds.add(it.id)
            }
        )
        _binding.imagesList.adapter = imagesAdapter
        // At submit only entries with a name or fileName are saved, so an entry with neither is
        // not stored on the question.
        imagesAdapter.submitList(
            listOf(ModelFile().apply {
                modelType = ModelFileType.QuizQuestion
            }) + (viewModel.question?.files ?: listOf())
        )
    }

    private fun setUpAnswersAdapter() {
        _binding.answersList.layoutManager = LinearLayoutManager(
            activity
        )
        // Rows are separated by a transparent 8 dp gap, converted to pixels for this context.
        val dm = JavaUnits.dp2px(requireContext(), 8)
        _binding.answersList.addItemDecoration(DividerDecoration(Color.TRANSPARENT, dm))
        _binding.answersList.itemAnimator = null

        val context = context ?: return

        answersAdapter =
            AnswersAdapter(
                context,
                quiz?.isStarted == true
            )
        // The question's existing choices are loaded, or an empty list for a new question.
        answersAdapter.submitList(viewModel.question?.answers ?: ArrayList())
        answersAdapter.updateIsSingleChoice((_binding.typeSpinner.tag as Int) == SINGLE_CHOICE_POSITION)
        // Each choice flagged correct is marked by its index, so every correct answer of a
        // multi-choice question is selected again.
        viewModel.question?.answers?.forEachIndexed { index, teQuizChoice ->
            if (teQuizChoice.isCorrect) answersAdapter.setSelectedPosition(index)
        }
        _binding.answersList.adapter = answersAdapter
    }

    private fun setSubmitListener() {
        // Errors from an earlier attempt are cleared first, and focus is taken from the answers
        // list before its data is read.
        _binding.submit.setOnClickListener {
            _binding.questionDegree.error = null
            _binding.questionDegree.isErrorEnabled = false
            _binding.answersList.clearFocus()

            // region Validations
            if (_binding.questionTitle.isEmpty("يرجى ادخال العنوان")) return@setOnClickListener
            // A hand-entered degree must parse to a number above 0, so "0" or "abc" shows this
            // error. When the type has a fixed degree, such as 5, this check is skipped.
            if (randomDeliveryDegrees[_binding.typeSpinner.tag as Int] == -1f &&
                (_binding.questionDegree.editText?.text?.toString()?.toDoubleOrNull() ?: 0.0) <= 0
            ) {
                _binding.questionDegree.error = "يجب ادخال درجة السؤال بشكل صحيح"
                _binding.questionDegree.isErrorEnabled = true
                _binding.questionDegree.requestFocus()
                return@setOnClickListener
            }

            // Each failed check shows a toast and stops the submit; if the activity is gone it
            // just returns. Choice types need at least two choices, each with answer text and at
            // least one marked correct, so three choices with none marked fail at the last check.
            // NUMBER and BLANK are checked only when auto degree is on, and FILE has no check of
            // its own.
            when (_binding.typeSpinner.tag) {
                SINGLE_CHOICE_POSITION, MULTI_CHOICE_POSITION -> {
                    if (answersAdapter.allData.isEmpty())
                        return@setOnClickListener Toasty.info(
                            getActivity() ?: return@setOnClickListener,
                            "يجب اضافة اجوبة"
                        ).show()
                    else if (answersAdapter.allData.size < 2) return@setOnClickListener Toasty.info(
                        getActivity() ?: return@setOnClickListener,
                        "يجب اضافة خيارين او اكثر"
                    ).show()
                    else if (answersAdapter.allData.any {
                            it.answer.isNullOrEmpty()
                        }) return@setOnClickListener Toasty.info(
                        getActivity() ?: return@setOnClickListener,
                        "يجب ان تحتوي كل الخيارات على اجابة"
                    ).show()
                    else if (!answersAdapter.allData.any { it.isCorrect })
                        return@setOnClickListener Toasty.info(
                            getActivity() ?: return@setOnClickListener,
                            "يجب تحديد اجابة صحيحة في حالة التصحيح التلقائي"
                        ).show()
                }

                TEXT_POSITION -> if (_binding.textCorrectAnswer.editText?.text?.isEmpty() == true) return@setOnClickListener Toasty.info(
                    getActivity() ?: return@setOnClickListener,
                    "يجب ادخال اجابة صحيحة"
                ).show()

                NUMBER_POSITION -> if (_binding.autoDegree.isChecked)
                    if (_binding.numberCorrectAnswer.text?.toString()?.toFloatOrNull() == null
                    ) return@setOnClickListener Toasty.info(
                        getActivity() ?: return@setOnClickListener,
                        "يجب ادخال اجابة صحيحة رقمية"
                    ).show()

                BLANK_POSITION -> if (_binding.autoDegree.isChecked)
                    if (_binding.blankCorrectAnswer.text == null) return@setOnClickListener Toasty.info(
                        getActivity() ?: return@setOnClickListener,
                        "يجب ادخال اجابة صحيحة"
                    ).show()
            }
            // endregion Validations

            if (viewModel.question == null) viewModel.question = TeQuizQuestion().apply {
                // A new question gets a random UUID as filesName.
                filesName = UUID.randomUUID().toString()
            }
            viewModel.question?.apply {
                title = _binding.questionTitle.editText?.text?.toString()?.trim() ?: ""
                // With a fixed degree the field already holds that value's integer part, so it is
                // stored as the weight; text that does not parse gives 0.
                weight = _binding.questionDegree.editText?.text?.toString()?.toFloatOrNull()
                    ?: 0f
                type = questionTypesValues[_binding.typeSpinner.tag as Int]
                // Choice types save the adapter's whole list, while NUMBER, BLANK and TEXT save a
                // single choice built from their input. FILE keeps whatever answers the question
                // already had.
                answers = when (_binding.typeSpinner.tag) {
                    SINGLE_CHOICE_POSITION, MULTI_CHOICE_POSITION -> answersAdapter.allData
                    NUMBER_POSITION -> listOf(
                        TeQuizChoice(
                            _binding.numberCorrectAnswer.text!!.toString()
                        )
                    )
                    BLANK_POSITION -> listOf(
                        TeQuizChoice(
                            _binding.blankCorrectAnswer.text!!.toString()
                        )
                    )
                    TEXT_POSITION -> listOf(
                        TeQuizChoice(
                            _binding.textCorrectAnswer.editText?.text!!.toString()
                        )
                    )
                    else -> answers
                }
                // TEXT and FILE questions are always saved with auto degree off, whatever the
                // switch shows.
                isAutoDegree = if (_binding.typeSpinner.tag == TEXT_POSITION || _binding.typeSpinner.tag == FILE_POSITION)
                    false else _binding.autoDegree.isChecked
                // wcc is saved only for multi choice, and strict mode only for blank, so settings
                // left on from another type are dropped.
                isWcc = _binding.typeSpinner.tag == MULTI_CHOICE_POSITION && _binding.wcc.isChecked
                isStrictMode = (_binding.typeSpinner.tag == BLANK_POSITION && _binding.blankStrictMode.isChecked)
                files = imagesAdapter.allData.filter { it.name != null || it.fileName != null }
                    .toCollection(ArrayList())
            }
            // The dialog dismisses before the host is called; the question and the collected
            // deleted image ids go to the host together.
            dismiss()
            onSubmitListener.onSubmit(
                viewModel.question ?: return@setOnClickListener,
                viewModel.deletedImageIds
            )
        }
    }

    /**
     * Tapping anywhere on each option row flips its switch, so the row acts like the switch
     * itself.
     */
    private fun toggleContainers() {
        _binding.autoDegreeContainer.setOnClickListener {
            _binding.autoDegree.toggle()
        }
        _binding.wccContainer.setOnClickListener { _binding.wcc.toggle() }
        _binding.blankStrictModeContainer.setOnClickListener { _binding.blankStrictMode.toggle() }
    }


    /**
     * Results are forwarded to the file manager only while the fragment is still added; the
     * manager then decides which picked-file event to raise.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!isAdded) return
        fileChoosingManager.onActivityResult(
            data,
            requestCode,
            resultCode
        )
    }


    /**
     * Receives the saved question and the ids of images that were removed while editing it.
     */
    interface OnSubmitListener {
        fun onSubmit(question: TeQuizQuestion, deletedImageIds: List<Long>)
    }
}
