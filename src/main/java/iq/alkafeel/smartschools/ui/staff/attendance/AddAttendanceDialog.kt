/*
 * Bottom sheet dialog that adds a student attendance record or edits an existing one: a date, an
 * attendance type, a lesson count and free-text details. The date is held in myCalendar, which is
 * set when the view is created, updated by the date picker, shown by updateLabel and read by
 * sendAttendance. The two dropdowns hold their current choice in their view tags: a one-based type
 * id and a zero-based lesson index. sendAttendance reads these values, calls the view model's add,
 * and observeResponce handles each state of the returned response. On success it posts the
 * "attendanceResult" fragment result with doRefresh set to true, then closes.
 */
package iq.alkafeel.smartschools.ui.staff.attendance

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.dtpicker.CmtpDateTimeDialogFragment
import com.example.dtpicker.OnDateTimePickedListener
import com.example.dtpicker.model.CmtpDate
import com.example.dtpicker.model.CmtpTime12
import com.example.dtpicker.model.CmtpTime24
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeAbsenceAddDialogBinding
import iq.alkafeel.smartschools.ui.staff.attendance.viewModel.TeAttendanceDialogViewModel
import iq.alkafeel.smartschools.utils.AttendanceType
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.formatDate
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.toEpochSeconds
import iq.alkafeel.smartschools.utils.setting.Settings
import iq.alkafeel.utils.toast.Toasty
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class AddAttendanceDialog : Hilt_AddAttendanceDialog(R.layout.te_absence_add_dialog) {

    /**
     * Bound with CreateMethod.BIND, so it binds to the view inflated from the layout passed to the
     * superclass constructor.
     */
    val binding: TeAbsenceAddDialogBinding by viewBinding(CreateMethod.BIND)
    val viewModel: TeAttendanceDialogViewModel by viewModels()
    private var settings: Settings? = null

    /**
     * Shared date state. Its millis are validated and formatted when the record is sent.
     */
    var myCalendar: Calendar = Calendar.getInstance()

    private fun changeBehavior() {
        // The cast yields null if the dialog is not a BottomSheetDialog, and then the behaviour is
        // left unchanged.
        val bottomSheet = dialog as? BottomSheetDialog
        bottomSheet?.let {
            it.behavior.isDraggable = true
            it.behavior.isHideable = true
            it.behavior.isFitToContents = true
            it.behavior.skipCollapsed = true
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            it.setCancelable(true)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for the rounded theme
        // to apply.
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeBehavior()
        // Starts at midnight today in the device's default zone, converted from epoch seconds to
        // millis.
        myCalendar.timeInMillis =
            (LocalDate.now().atStartOfDay().atZone(TimeZone.getDefault().toZoneId())
                .toEpochSecond()) * 1000
        // In edit mode, the stored record's date replaces today whenever it parses to epoch
        // seconds.
        viewModel.studentAttendanceItem?.date?.let { date ->
            date.toEpochSeconds()?.let { secs ->
                myCalendar.timeInMillis = (secs * 1000)
            }
        }

        // Both setup calls reset the tags to their defaults, so the edit-mode tag values below
        // must be set after them.
        setAttendanceTypeSpinner()
        setAttendanceLessons()

        if (viewModel.studentAttendanceItem != null) {
            binding.bottomSheetTitle.setText("تعديل حضور الطالب")
            binding.absDetails.editText?.setText(viewModel.studentAttendanceItem?.details)
            // The date cannot be changed when editing an existing record.
            binding.reldate.isEnabled = false
            // If the type or lesson count is null, the tags fall back to 1 and 0.
            binding.atndspinner.tag = viewModel.studentAttendanceItem?.type?.id ?: 1
            binding.periodSpinner.tag = viewModel.studentAttendanceItem?.lessons ?: 0
        }

        settings = Settings.get(requireContext())


        binding.btnYes.setOnClickListener {
            sendAttendance()
        }
        binding.btnNo.setOnClickListener {
            dismiss()
        }
        updateLabel()
        binding.reldate.editText?.setOnClickListener {
            val d = CmtpDateTimeDialogFragment.newInstance(
                true, false, title = "اختر التاريخ"
            )
            // The picker's year range runs from last year to next year, for example 2023 to 2025
            // if the current year is 2024.
            val minYear = java.util.Calendar
                .getInstance()
                .apply { this.add(java.util.Calendar.YEAR, -1) }.get(java.util.Calendar.YEAR)
            val maxYear = java.util.Calendar
                .getInstance()
                .apply { this.add(java.util.Calendar.YEAR, 1) }.get(java.util.Calendar.YEAR)
            d.setCustomYearRange(minYear, maxYear)
            // The picker always opens on the current date, not on the date already held in
            // myCalendar.
            d.setInitialDateTime(java.util.Calendar.getInstance())
            d.show(parentFragmentManager, "Datepickerdialog")
            d.setOnDatePickedListener(object : OnDateTimePickedListener {
                override fun onDatePicked(
                    date: CmtpDate,
                    time24: CmtpTime24,
                    time12: CmtpTime12
                ) {
                    myCalendar[Calendar.YEAR] = date.year
                    // The picker's month is one-based and Calendar's is zero-based, so picker
                    // month 3 (March) is stored as 2.
                    myCalendar[Calendar.MONTH] = date.month - 1
                    myCalendar[Calendar.DAY_OF_MONTH] = date.day
                    myCalendar[Calendar.HOUR] = 0
                    myCalendar[Calendar.MINUTE] = 0
                    myCalendar[Calendar.MILLISECOND] = 0
                    updateLabel()
                }

            })
        }
    }

    private fun setAttendanceTypeSpinner() {
        // Users with a permissionType of 3 or more can choose both types; all other users,
        // including those with a null permissionType, get only the first.
        val lst = if ((viewModel.permissionType ?: 0) >= 3) listOf("غياب", "إجازة")
        else listOf("غياب")
        val adapter = ArrayAdapter(
            requireContext(), R.layout.te_spinner_list_item,
            lst
        )
        adapter.setDropDownViewResource(
            android.R.layout
                .simple_spinner_dropdown_item
        )
        (binding.atndspinner.editText as AutoCompleteTextView).setAdapter(adapter)
        binding.atndspinner.isEndIconVisible = false
        // The tag defaults to type id 1, and the label is taken from the record's type id minus
        // one, so id 2 shows the second label.
        binding.atndspinner.tag = 1
        (binding.atndspinner.editText as AutoCompleteTextView).setText(
            listOf("غياب", "إجازة")[(viewModel.studentAttendanceItem?.type?.id?.minus(1)) ?: 0], false
        )
        // The tag keeps the selected attendance type id, which is one-based
        (binding.atndspinner.editText as AutoCompleteTextView).setOnItemClickListener { _, _, position, _ ->
            binding.atndspinner.tag = position + 1
        }
    }

    private fun setAttendanceLessons() {
        // The lesson count doubles as an index into this array, so a stored count of 2 shows the
        // entry at position 2.
        val lst =
            requireContext().resources.getStringArray(R.array.absence_number)
        val adapter = ArrayAdapter(
            requireContext(), R.layout.te_spinner_list_item,
            lst
        )
        adapter.setDropDownViewResource(
            android.R.layout
                .simple_spinner_dropdown_item
        )
        (binding.periodSpinner.editText as AutoCompleteTextView).setAdapter(adapter)
        binding.periodSpinner.isEndIconVisible = false
        // Unlike the type tag, this tag stores the zero-based position directly.
        binding.periodSpinner.tag = 0
        (binding.periodSpinner.editText as AutoCompleteTextView).setText(
            lst[(viewModel.studentAttendanceItem?.lessons) ?: 0], false
        )
        (binding.periodSpinner.editText as AutoCompleteTextView).setOnItemClickListener { _, _, position, _ ->
            binding.periodSpinner.tag = position
        }
    }

    fun updateLabel() {
        // Locale.US keeps the digits Western regardless of the device locale.
        val formatDate = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        binding.reldate.editText?.setText(formatDate.format(myCalendar.time))
    }

    private fun sendAttendance() {
        val details = binding.absDetails.editText?.text.toString()
        // This cast relies on the tag always holding an Int, which every assignment in this class
        // does.
        val lessones = binding.periodSpinner.tag as Int

        val attendanceType = AttendanceType.getType(binding.atndspinner.tag as Int)

        // Only a LEAVE entry may have a future date. For example, picking tomorrow gives a value
        // later than now, so a non-leave entry is rejected here.
        if (attendanceType != AttendanceType.LEAVE &&
            Calendar.getInstance().timeInMillis < myCalendar.timeInMillis
        ) {
            Toasty.error(requireContext(), "التاريخ المحدد اكبر من تاريخ اليوم").show()
            return
        }
        // -1 is sent as the id when there is no existing record, that is, when adding a new one.
        val idToEdit = viewModel.studentAttendanceItem?.id ?: -1L
        // The returned response is observed with the view's lifecycle, so updates stop once the
        // view is destroyed.
        viewModel.add(
            idToEdit,
            attendanceType!!,
            details,
            myCalendar.timeInMillis.formatDate(),
            lessones,
            null
        )
            .observe(viewLifecycleOwner) {
                // Each click on the yes button starts a new request and a new observation.
                observeResponce(it)
            }
    }

    /**
     * The progress indicator is shown while loading and hidden on both a remote result and an
     * error.
     */
    private fun observeResponce(result: StatefulResponse3<SingleResponse<TeAttendanceItem>>) {
        when (result) {
            is StatefulResponse3.Remote -> {
                binding.submitProgress.gone()
                // A remote reply counts as success only if its status code equals OK; any other
                // code shows the server's message or a generic error text.
                if (result.data.status?.statusCode == Constant.StatusCode.OK) {
                    Toasty.success(requireContext(), "لقد تم حفظ البيانات").show()
                    // The parent reads this result by the "attendanceResult" key and refreshes
                    // when doRefresh is true.
                    setFragmentResult("attendanceResult", bundleOf().also {
                        it.putBoolean("doRefresh", true)
                    })
                    dismiss()
                } else {
                    val msg = result.data.status?.message ?: "حصل خطأ"
                    Toasty.error(requireContext(), msg).show()
                }
            }
            is StatefulResponse3.Loading -> {
                binding.submitProgress.show()
            }
            is StatefulResponse3.Error -> {
                binding.submitProgress.gone()
                // The error message is shown only when the error carries data; otherwise only the
                // progress indicator is hidden.
                result.data?.let {
                    Toasty.error(requireContext(), (result as StatefulResponse3.Error).message)
                        .show()
                }
            }
            else -> doNothing()
        }
    }

}
