/*
 * Shows a bottom-sheet form that creates a new exam for one or more classes of the current course,
 * or edits the exam already held in TeExamsMarksViewModel. onViewCreated fills the dropdowns and
 * loads same-stage classes and exam types and months. Dropdown picks store the selected* fields,
 * show or hide dependent fields and rebuild the exam name. saveClicked validates the fields in a
 * fixed order and then calls createExam or updateExam, depending on whether save.tag matches the
 * edited exam's id. On an OK status it posts the fragment result "attendanceResult" with doRefresh
 * and dismisses.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks.dialog

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.text.InputFilter
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.dtpicker.CmtpDateTimeDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeExam
import iq.alkafeel.smartschools.data.remote.response.staff.TeExamTypes
import iq.alkafeel.smartschools.data.remote.response.staff.TeMarksMonths
import iq.alkafeel.smartschools.databinding.FragmentAddExamDialogBinding
import iq.alkafeel.smartschools.ui.general.base.BaseBottomSheetDialog
import iq.alkafeel.smartschools.ui.general.courses_classes.viewmodel.CoursesClassesViewModel
import iq.alkafeel.smartschools.ui.staff.exams_marks.viewModel.TeExamsMarksViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.smartschools.utils.InputFilterMinMax
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.widget.DialogsUtils
import iq.alkafeel.utils.toast.Toasty
import java.util.Calendar

/**
 * The Hilt annotation names BaseBottomSheetDialog as the superclass, so the generated
 * Hilt_TeNewExamDialogBottomSheet stands between the two and passes the layout id on.
 */
@AndroidEntryPoint(BaseBottomSheetDialog::class)
class TeNewExamDialogBottomSheet : Hilt_TeNewExamDialogBottomSheet(R.layout.fragment_add_exam_dialog) {

    /**
     * Bound with CreateMethod.BIND to the view inflated from fragment_add_exam_dialog, so it is
     * only usable while that view exists.
     */
    val binding: FragmentAddExamDialogBinding by viewBinding(CreateMethod.BIND)
    /**
     * teClass and teCourse are read with !! below, so both must be non-null by onViewCreated and
     * by save time.
     */
    private val viewModel: TeExamsMarksViewModel by viewModels()
    private val coursesClassesViewModel: CoursesClassesViewModel by viewModels()

    /**
     * A key of 0 shows the max and pass degree fields and makes saveClicked validate them. A key
     * of 1 hides them. The key is sent as markType.
     */
    private val markTypes = listOf(
        KeyValue(
            0,
            "درجات"
        ), KeyValue(1, "تقادير")
    )
    /**
     * A key of 1 shows and requires the month field, and a key of 2 does not. changeExamName
     * compares field text against these labels by list index, so reordering the list changes the
     * built names.
     */
    private val examChildTypes = listOf(
        KeyValue(
            1,
            "شهري"
        ), KeyValue(2, "يومي")
    )
    /**
     * Set only in edit mode. saveClicked compares its id with save.tag to choose updateExam over
     * saveExam.
     */
    private var selectedExam: TeExam? = null
    /**
     * Starts as the view model's current class in onViewCreated and is replaced whenever
     * ChoseClassesDialog submits.
     */
    private var selectedClasses: Set<TeClass> = setOf()

    override val scrollView: View
        get() = binding.scrollView


    /**
     * These selections are written by the dropdown listeners, or by the edit-mode preload and
     * loadMarkTypes. They are passed unchanged to createExam and updateExam.
     */
    private var selectedExamType: TeExamTypes? = null
    private var selectedChildType: KeyValue? = null
    private var selectedMarkType: KeyValue? = null
    private var selectedMarkMonth: TeMarksMonths? = null

    companion object {
        const val TAG = "NewExamBottomSheet"
    }

    /**
     * Both lists are filled only by a Remote response in loadMarkTypes, and orEmpty makes them
     * empty lists rather than null.
     */
    private var teExamTypes: List<TeExamTypes>? = null
    private var markMonths: List<TeMarksMonths>? = null

    /**
     * Holds only classes whose stageId matches the current class. It stays empty until loadClasses
     * returns a Remote response, so the picker shows nothing before then.
     */
    private var allClasses: List<TeClass> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
    }

    /**
     * Only acts when the dialog is a BottomSheetDialog. isHideable = false stops a drag from
     * hiding the sheet, while isDraggable still lets it be dragged. It runs from onViewCreated,
     * after the dialog exists.
     */
    private fun changeBehavior() {
        val bottomSheet = dialog
        if (bottomSheet is BottomSheetDialog) {
            bottomSheet.behavior.isDraggable = true
            bottomSheet.behavior.isHideable = false
            bottomSheet.behavior.isFitToContents = true
            bottomSheet.behavior.skipCollapsed = false
        }
    }

    var myCalendar: Calendar = Calendar.getInstance()

    /**
     * Order matters here: the adapters and initial selections are set up before the listeners are
     * attached. The create-mode name is built last, so it reads the finished field texts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.edtSubType.editText as AutoCompleteTextView).setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.te_spinner_list_item,
                examChildTypes
            )
        )
        (binding.edtDegreeType.editText as AutoCompleteTextView).setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.te_spinner_list_item,
                markTypes
            )
        )
        // Hides the trailing icons of the five dropdown-style fields.
        binding.edtClasses.isEndIconVisible = false
        binding.edtExamType.isEndIconVisible = false
        binding.edtSubType.isEndIconVisible = false
        binding.edtMonthExam.isEndIconVisible = false
        binding.edtDegreeType.isEndIconVisible = false

        // Seeding with the current class lets saveClicked's class check pass even if the picker is
        // never opened.
        selectedClasses = mutableSetOf(viewModel.teClass!!)

        // Loading and any other states are ignored. Only Remote or Error produces an effect.
        coursesClassesViewModel.loadClasses().observe(viewLifecycleOwner) { response ->
            if (response == null) return@observe
            when (response) {
                is StatefulResponse3.Remote -> {
                    // An items list that is null counts as a failed response and only shows a
                    // toast, leaving allClasses empty.
                    val r = (response.data as ListResponse<TeClass>).items
                    if (r != null) {
                        allClasses = r.filter { it?.stageId == viewModel.teClass?.stageId }
                    } else {
                        Toasty.error(requireContext(), Constant.RESPONSE_FAILED).show()
                    }
                }
                is StatefulResponse3.Error -> {
                    Toasty.error(requireContext(), response.message).show()
                }
                else -> {
                    doNothing()
                }
            }
        }
        // Shows the current class title before any picker choice, matching the seeded
        // selectedClasses.
        binding.edtClasses.editText?.setText(viewModel.teClass?.title)
        // Called here because the dialog object is available once the view is being created.
        changeBehavior()

        val exam = viewModel.exam
        if (exam != null) {
            // In edit mode the form stays hidden behind the progress view. Only a Remote or Error
            // response in loadMarkTypes reveals it again.
            gone(binding.scrollView)
            show(binding.dataProgress)
            // The loaded exam's childType is 1 or 2 and its markType 0 or 1. Any other value (an
            // exam saved without a sub-type) leaves that field empty.
            selectedChildType = examChildTypes.firstOrNull { it.key == exam.childType.toLong() }
            selectedMarkType = markTypes.firstOrNull { it.key == exam.markType.toLong() }

            (binding.edtSubType.editText as AutoCompleteTextView).setText(
                selectedChildType?.value,
                false
            )
            (binding.edtDegreeType.editText as AutoCompleteTextView).setText(
                selectedMarkType?.value,
                false
            )

            // Mirrors the degree-type item listener, so the loaded exam shows the degree fields
            // only for mark type 0.
            if (selectedMarkType?.key == 0L) {
                show(binding.edtMaxDegree)
                show(binding.edtPassDegree)
            } else {
                gone(binding.edtMaxDegree)
                gone(binding.edtPassDegree)
            }

            // Mirrors the sub-type listener: only childType 1 shows the month field.
            if (selectedChildType?.key == 1L) {
                show(binding.edtMonthExam)
            } else {
                gone(binding.edtMonthExam)
            }

            binding.textView12.text = "تعديل الامتحان"
            // Passes the stored type and month ids so that loadMarkTypes can preselect them once
            // the lists arrive. Until then the exam-type and month fields stay empty.
            loadMarkTypes(
                selectedExamTypeId = exam.type.id.toInt(),
                selectedMonthId = exam.month
            )

            // The stored name is written after the other fields, and changeExamName is not called
            // in edit mode, so this name is kept.
            binding.edtMaxDegree.editText?.setText(exam.maxDegree.toString())
            binding.edtPassDegree.editText?.setText(exam.passDegree.toString())
            binding.edtExamDate.editText?.setText(exam.date)
            binding.edtExamName.editText?.setText(exam.name)
            binding.edtExamNote.editText?.setText(exam.description)

            binding.save.text = ContextCompat.getString(requireContext(), R.string.action_edit)
            // Tagging save with the exam id makes saveClicked route to updateExam. For example, an
            // exam with id 42 gives tag 42, which equals selectedExam.id.
            binding.save.tag = exam.id
            selectedExam = exam
        } else {
            // In create mode selectedExam is null, so a tag of "-1" never equals selectedExam?.id
            // and saveClicked calls saveExam.
            binding.save.tag = "-1"
            // These filters are set only for a new exam. In edit mode the degree fields get no
            // InputFilterMinMax.
            binding.edtMaxDegree.editText?.filters =
                arrayOf<InputFilter>(InputFilterMinMax(0, 100))
            binding.edtPassDegree.editText?.filters =
                arrayOf<InputFilter>(InputFilterMinMax(0, 100))
            loadMarkTypes()
        }

        // A single ChoseClassesDialog instance serves every click on the classes field, with its
        // listener attached once.
        val dialog = ChoseClassesDialog()
        dialog.setStyle(STYLE_NORMAL, R.style.Dialog_Notification_Detail)
        dialog.onSubmitListener = (object : ChoseClassesDialog.OnSubmitListener {
            override fun onSubmit(choseClasses: Set<TeClass>) {
                // The field shows a summary: blank for no classes, the title for one, and the
                // count followed by a word for more, so three classes show "3" and that word.
                if (choseClasses.isEmpty()) {
                    binding.edtClasses.editText?.setText("")
                } else if (choseClasses.size == 1) {
                    binding.edtClasses.editText?.setText(choseClasses.first().title)
                } else {
                    binding.edtClasses.editText?.setText("${choseClasses.size} صفوف")
                }
                selectedClasses = choseClasses
            }
        })

        // If the selection was cleared, it is reseeded with the current class taken from
        // allClasses by id. If allClasses has not loaded yet, the selection stays empty.
        binding.edtClasses.editText?.setOnClickListener {
            if (selectedClasses.isEmpty()) {
                val tc = allClasses.find { it?.id == viewModel.teClass!!.id }
                selectedClasses = if (tc != null) {
                    setOf(tc)
                } else {
                    setOf()
                }
            }
            // The dialog receives the full same-stage list together with the current selection to
            // pre-check.
            dialog.show(parentFragmentManager, null, allClasses, selectedClasses)
        }



        // Each tap builds a new picker whose year range runs from the current year to the next
        // one. For example, year Y allows Y through Y+1.
        binding.edtExamDate.editText?.setOnClickListener {
            val datePickerFrag =
                CmtpDateTimeDialogFragment.newInstance(true, false, title = "اختر تاريخ الامتحان")
            val minimum_calendar = Calendar.getInstance()
            val minimum_year = minimum_calendar.get(Calendar.YEAR)
            val maximum_calendar = Calendar.getInstance()
            maximum_calendar.add(Calendar.YEAR, 1)
            val maximum_year = maximum_calendar.get(Calendar.YEAR)

            datePickerFrag.setCustomYearRange(minimum_year, maximum_year)

            datePickerFrag.setInitialDateTime(Calendar.getInstance())
            datePickerFrag.show(parentFragmentManager, "Datepickerdialog")
            datePickerFrag.setOnDatePickedListener(TeNewExamDatePickedListener(this))

        }
        (binding.edtExamType.editText as AutoCompleteTextView).setOnItemClickListener { parent, view, position, id ->
            selectedExamType = parent?.getItemAtPosition(position) as TeExamTypes
            binding.edtExamType.error = null
            // Only exam types with childs == 1 have a sub-type field. The same check in
            // saveClicked decides whether it is required.
            if (selectedExamType?.childs == 1) {
                show(binding.edtSubType)
            } else {
                gone(binding.edtSubType)
            }
            // The name field is rewritten from the current texts on every pick, replacing anything
            // typed into it.
            changeExamName()
        }
        (binding.edtSubType.editText as AutoCompleteTextView).setOnItemClickListener { parent, view, position, id ->
            selectedChildType = parent?.getItemAtPosition(position) as KeyValue
            binding.edtSubType.error = null
            // A month is only relevant for sub-type key 1, which matches the month check in
            // saveClicked.
            if (selectedChildType?.key == 1L) {
                show(binding.edtMonthExam)
            } else {
                gone(binding.edtMonthExam)
            }
            changeExamName()
        }
        (binding.edtMonthExam.editText as AutoCompleteTextView).setOnItemClickListener { parent, view, position, id ->
            selectedMarkMonth = parent?.getItemAtPosition(position) as TeMarksMonths
            binding.edtMonthExam.error = null
            changeExamName()
        }
        (binding.edtDegreeType.editText as AutoCompleteTextView).setOnItemClickListener { parent, view, position, id ->
            selectedMarkType = parent?.getItemAtPosition(position) as KeyValue
            binding.edtDegreeType.error = null
            // Mark type 0 uses numeric degrees and needs max and pass fields. Mark type 1 hides
            // them.
            if (selectedMarkType?.key == 0L) {
                show(binding.edtMaxDegree)
                show(binding.edtPassDegree)
            } else {
                gone(binding.edtMaxDegree)
                gone(binding.edtPassDegree)
            }
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.save.setOnClickListener {
            saveClicked()
        }
        // For a new exam the name is rebuilt from the current field texts. It starts with the
        // course title and adds only the parts whose fields are already filled. An edited exam
        // keeps its stored name until an exam type, sub-type or month is picked.
        if (exam == null) changeExamName()
    }

    /**
     * Each check sets an error on the first failing field and returns, so only one error shows at
     * a time. Dropdown checks test the visible text, not the selected* objects.
     */
    private fun saveClicked() {
        if (selectedClasses.isEmpty()) {
            binding.edtClasses.error = "يجب اختبار صف او اكثر"
            return
        }
        if ((binding.edtExamType.editText as AutoCompleteTextView).text.length == 0) {
            binding.edtExamType.error = "نوع الامتحان مطلوب"
            return
        }
        // A sub-type is required only for exam types with children. A month is required only when
        // that sub-type is key 1.
        if (selectedExamType?.childs == 1) {
            if ((binding.edtSubType.editText as AutoCompleteTextView).text.length == 0) {
                binding.edtSubType.error = "النوع الفرعي مطلوب"
                return
            }
            if (selectedChildType?.key == 1L) {
                if ((binding.edtMonthExam.editText as AutoCompleteTextView).text.length == 0) {
                    binding.edtMonthExam.error = "امتحان الشهر مطلوب"
                    return
                }
            }
        }
        if ((binding.edtDegreeType.editText as AutoCompleteTextView).text.length == 0) {
            binding.edtDegreeType.error = "نوع الدرجة مطلوب"
            return
        }
        // The degree checks run only for mark type 0. Mark type 1 skips them, though any text in
        // the hidden fields is still sent.
        if (selectedMarkType?.key == 0L) {
            if (binding.edtMaxDegree.editText?.text?.length == 0) {
                binding.edtMaxDegree.error = "الدرجة القصوى مطلوبة"
                return
            }
            // Text that does not parse, or parses to 0 or less, falls back to or fails the > 0
            // test. For example, "abc" becomes 0 and is rejected.
            if ((binding.edtMaxDegree.editText?.text?.toString()?.toIntOrNull() ?: 0) <= 0) {
                binding.edtMaxDegree.error = "الدرجة القصوى مطلوبة"
                return
            }
            if (binding.edtPassDegree.editText?.text?.length == 0) {
                binding.edtPassDegree.error = "درجة النجاح مطلوبة"
                return
            }
            if ((binding.edtPassDegree.editText?.text?.toString()?.toIntOrNull() ?: 0) <= 0) {
                binding.edtPassDegree.error = "درجة النجاح مطلوبة"
                return
            }
            // Both texts are known to parse here because of the checks above. For example, max 50
            // with pass 60 is rejected.
            if (binding.edtMaxDegree.editText?.text.toString()
                    .toInt() < binding.edtPassDegree.editText?.text.toString().toInt()
            ) {
                binding.edtPassDegree.error = "درجة النجاح اكبر من الدرجة القصوى"
                return
            }
        }
        if (binding.edtExamDate.editText?.text?.length == 0) {
            binding.edtExamDate.error = "تاريخ الامتحان مطلوب"
            return
        }
        if (binding.edtExamName.editText?.text?.length == 0) {
            binding.edtExamName.error = "اسم الامتحان مطلوب"
            return
        }

        // The tag equals the loaded exam id only in edit mode, as set in onViewCreated.
        if (binding.save.tag == selectedExam?.id) {
            updateExam()
        } else {
            saveExam()
        }
    }

    /**
     * Loading locks the save and cancel buttons and stops the sheet from being cancelled. A non-OK
     * status or an Error unlocks them again so the user can retry.
     */
    private fun saveExam() {
        viewModel.createExam(
            classIds = selectedClasses,
            courseId = viewModel.teCourse!!.id,
            type = selectedExamType?.id,
            childType = selectedChildType?.key,
            markType = selectedMarkType?.key,
            month = selectedMarkMonth?.id,
            maxMark = binding.edtMaxDegree.editText?.text?.toString(),
            passMark = binding.edtPassDegree.editText?.text?.toString(),
            date = binding.edtExamDate.editText?.text?.toString(),
            name = binding.edtExamName.editText?.text?.toString(),
            description = binding.edtExamNote.editText?.text?.toString()
        ).observe(viewLifecycleOwner) { response ->
            if (response == null) return@observe
            when (response) {
                is StatefulResponse3.Loading -> {
                    binding.save.isEnabled = false
                    binding.cancel.isEnabled = false
                    this.isCancelable = false
                    show(binding.progressBarLoading)
                }
                is StatefulResponse3.Remote -> {
                    // Only an OK status code closes the sheet. Any other status shows the server
                    // message, or a fallback message when that is null.
                    if (response.data.status?.statusCode == Constant.StatusCode.OK) {
                        Toasty.success(requireContext(), "تم انشاء الامتحان بنجاح").show()

                        // The listener for the "attendanceResult" key receives doRefresh = true
                        // and can reload its list.
                        val result = bundleOf()
                        result.putBoolean("doRefresh", true)
                        setFragmentResult("attendanceResult", result)
                        dismiss()
                    } else {
                        Toasty.error(
                            requireContext(),
                            response.data.status?.message ?: "حصل خطأ في انشاء الامتحان"
                        ).show()
                        binding.save.isEnabled = true
                        binding.cancel.isEnabled = true
                        this.isCancelable = true
                        gone(binding.progressBarLoading)
                    }
                }
                is StatefulResponse3.Error -> {
                    binding.save.isEnabled = true
                    binding.cancel.isEnabled = true
                    this.isCancelable = true
                    gone(binding.progressBarLoading)
                    Toasty.error(requireContext(), "حصل خطأ في انشاء الامتحان").show()
                }
                else -> {
                    doNothing()
                }
            }
        }
    }

    /**
     * The request is sent only after the user confirms, and onNo leaves the form as it is.
     * Response handling is the same as in saveExam, but the exam id comes from selectedExam.
     */
    private fun updateExam() {
        DialogsUtils.confirm(activity,
            getString(R.string.action_confirm),
            "هل انت متأكد من تعديل الاختبار؟\nيرجى التأكد من درجات الطلاب بعد التعديل.",
            object : Dialogs.ConfirmDialogListener {
                override fun onYes() {
                    // selectedExam is set in edit mode, which is the only way saveClicked reaches
                    // updateExam.
                    selectedExam?.let { teExam ->
                        viewModel.updateExam(
                            examId = teExam.id,
                            classIds = selectedClasses,
                            courseId = viewModel.teCourse!!.id,
                            type = selectedExamType?.id,
                            childType = selectedChildType?.key,
                            markType = selectedMarkType?.key,
                            month = selectedMarkMonth?.id,
                            maxMark = binding.edtMaxDegree.editText?.text?.toString(),
                            passMark = binding.edtPassDegree.editText?.text?.toString(),
                            date = binding.edtExamDate.editText?.text?.toString(),
                            name = binding.edtExamName.editText?.text?.toString(),
                            description = binding.edtExamNote.editText?.text?.toString()
                        ).observe(viewLifecycleOwner) { response ->
                            if (response == null) return@observe
                            when (response) {
                                is StatefulResponse3.Loading -> {
                                    binding.save.isEnabled = false
                                    binding.cancel.isEnabled = false
                                    // The qualified this is needed because inside the listener
                                    // object a plain this refers to the listener, not the sheet.
                                    this@TeNewExamDialogBottomSheet.isCancelable = false
                                    show(binding.progressBarLoading)
                                }
                                is StatefulResponse3.Remote -> {
                                    if (response.data.status?.statusCode == Constant.StatusCode.OK) {
                                        Toasty.success(
                                            requireContext(),
                                            "تم تعديل الامتحان بنجاح"
                                        ).show()

                                        val result = bundleOf()
                                        result.putBoolean("doRefresh", true)
                                        setFragmentResult("attendanceResult", result)
                                        dismiss()
                                    } else {
                                        Toasty.error(
                                            requireContext(),
                                            response.data.status?.message
                                                ?: "حصل خطأ في تعديل الامتحان"
                                        ).show()
                                        binding.save.isEnabled = true
                                        binding.cancel.isEnabled = true
                                        this@TeNewExamDialogBottomSheet.isCancelable = true
                                        gone(binding.progressBarLoading)
                                    }
                                }
                                is StatefulResponse3.Error -> {
                                    binding.save.isEnabled = true
                                    binding.cancel.isEnabled = true
                                    this@TeNewExamDialogBottomSheet.isCancelable = true
                                    gone(binding.progressBarLoading)
                                    Toasty.error(requireContext(), "حصل خطأ في تعديل الامتحان").show()
                                }
                                else -> {
                                    doNothing()
                                }
                            }
                        }
                    }
                }

                override fun onNo() {}
            }
        ).show()

    }

    /**
     * Builds the name from the course title plus dash-separated parts taken from the visible field
     * texts. For example, course "C" with type "T" and no sub-type gives "C - T". With the index-1
     * sub-type label it gives "C - T - " plus that label. With the index-0 label and month "M" it
     * gives "C - T - M".
     */
    private fun changeExamName() {
        val name = StringBuilder()
        name.append(viewModel.teCourse!!.title)
        if (binding.edtExamType.editText?.text.toString().isNotEmpty()) {
            name.append(" - ")
            name.append(binding.edtExamType.editText?.text.toString())
        }
        // The sub-type is added only for the index-1 label. For the index-0 label the month text
        // is added instead, and only if the month is filled.
        if (binding.edtExamType.editText?.text.toString().isNotEmpty() &&
            binding.edtSubType.editText?.text.toString() == examChildTypes[1].value
        ) {
            name.append(" - ")
            name.append(binding.edtSubType.editText?.text.toString())
        } else if (binding.edtExamType.editText?.text.toString().isNotEmpty() &&
            binding.edtSubType.editText?.text.toString() == examChildTypes[0].value
        ) {
            if (binding.edtMonthExam.editText?.text.toString().isNotEmpty()) {
                name.append(" - ")
                name.append(binding.edtMonthExam.editText?.text.toString())
            }
        }
        binding.edtExamName.editText?.setText(name)
    }

    /**
     * Both ids default to null, which is the create mode. No entry matches null, so both
     * selections stay null and both fields stay empty.
     */
    private fun loadMarkTypes(selectedExamTypeId: Int? = null, selectedMonthId: Int? = null) {
        viewModel.getMarksTypes().observe(viewLifecycleOwner) { response ->
            if (response == null) return@observe
            when (response) {
                is StatefulResponse3.Remote -> {
                    // The edit form hidden in onViewCreated is shown again here, and on Error
                    // below.
                    show(binding.scrollView)
                    gone(binding.dataProgress)
                    // Both lists are replaced with new objects on each Remote response.
                    teExamTypes = response.data.item?.markTypes.orEmpty()
                    markMonths = response.data.item?.markMonths.orEmpty()


                    teExamTypes?.let {
                        (binding.edtExamType.editText as AutoCompleteTextView).setAdapter(
                            ArrayAdapter(
                                requireContext(),
                                R.layout.te_spinner_list_item,
                                it
                            )
                        )
                    } ?: return@observe
                    markMonths?.let {
                        (binding.edtMonthExam.editText as AutoCompleteTextView).setAdapter(
                            ArrayAdapter(
                                requireContext(),
                                R.layout.te_spinner_list_item,
                                it
                            )
                        )
                    } ?: return@observe

                    // An id missing from the loaded list leaves that selection null and its field
                    // blank, so saveClicked will ask for it.
                    selectedExamType =
                        teExamTypes?.find { it.id == selectedExamTypeId?.toLong() } // might be null
                    selectedMarkMonth =
                        markMonths?.find { it.id == selectedMonthId?.toLong() } // might be null
                    (binding.edtExamType.editText as AutoCompleteTextView).setText(
                        selectedExamType?.title,
                        false
                    )
                    (binding.edtMonthExam.editText as AutoCompleteTextView).setText(
                        selectedMarkMonth?.title,
                        false
                    )
                    // Applies the same childs rule as the exam-type item listener to the
                    // preselected type.
                    if (selectedExamType?.childs == 1) {
                        show(binding.edtSubType)
                    } else {
                        gone(binding.edtSubType)
                    }
                }
                is StatefulResponse3.Error -> {
                    // On failure the form is still shown, but the exam-type and month dropdowns
                    // have no items.
                    show(binding.scrollView)
                    gone(binding.dataProgress)
                    Toasty.error(requireContext(), response.message).show()
                }
                else -> {
                    doNothing()
                }
            }
        }
    }

    /**
     * toString returns the label, so ArrayAdapter displays it and a picked item's text equals
     * value. changeExamName relies on this when comparing field text with examChildTypes labels.
     */
    data class KeyValue(var key: Long, var value: String) {
        override fun toString(): String {
            return value
        }
    }
}
