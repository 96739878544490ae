/*
 * A dialog for moving a quiz's end date and time later. It must be opened through the custom show
 * overload, which stores the current end date and a submit callback before the view exists.
 * onViewCreated then shows that date in the text field. Tapping the field opens a date-time
 * picker, and each pick is written as a ZonedDateTime into the field's tag and as text into the
 * field. Submit reads the tag and quietly drops an unchanged value. It rejects a time in the past
 * or one before the current end, and passes any other value to the callback.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.dtpicker.CmtpDateTimeDialogFragment
import com.example.dtpicker.OnDateTimePickedListener
import com.example.dtpicker.model.CmtpDate
import com.example.dtpicker.model.CmtpTime12
import com.example.dtpicker.model.CmtpTime24
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.databinding.TeQuizExtendBinding
import iq.alkafeel.smartschools.utils.extension.formatDateTime12
import iq.alkafeel.smartschools.utils.extension.getTimeInMillis
import iq.alkafeel.smartschools.utils.extension.hideKeyboard
import iq.alkafeel.smartschools.utils.extension.toZonedDateTime
import iq.alkafeel.smartschools.utils.setting.Settings
import iq.alkafeel.utils.toast.Toasty
import java.time.ZonedDateTime
import java.util.Calendar

@AndroidEntryPoint(DialogFragment::class)
class ExtendTimeDialog : Hilt_ExtendTimeDialog(R.layout.te_quiz_extend) {

    private val binding by viewBinding<TeQuizExtendBinding>(CreateMethod.BIND)
    /**
     * Set only by show; it seeds the picker and is the baseline every submitted value is compared
     * against.
     */
    private lateinit var endDate: Calendar
    private var onSubmitListener: ((ZonedDateTime) -> Unit)? = null
    private var settings: Settings? = null

    override fun onStart() {
        super.onStart()
        // Makes the dialog span the full screen width while its height follows the content.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog recreated by the system was not opened through the show overload.
        if (!::endDate.isInitialized) {
            dismiss()
            return
        }
        settings = Settings.get(requireContext())
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Enter on key down hides the keyboard and consumes the event; other keys and key-up
        // events pass through.
        binding.dateString.editText?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        hideKeyboard()
                        true
                    }

                    else -> false
                }
            } else {
                false
            }
        }

        binding.dateString.editText?.setOnClickListener {
            val fillTypeDatepickerDialog = CmtpDateTimeDialogFragment.newInstance(
                true,
                true,
                title = "تمديد الوقت و التاريخ"
            )
            // The picker's years run from the current year Y to Y+1.
            val currentYear = Calendar.getInstance()[Calendar.YEAR]
            val calendar: Calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, 1)
            fillTypeDatepickerDialog.setCustomYearRange(currentYear, calendar[Calendar.YEAR])
            fillTypeDatepickerDialog.setInitialDateTime(endDate)
            fillTypeDatepickerDialog.show(parentFragmentManager, "Datepickerdialog")
            fillTypeDatepickerDialog.setOnDatePickedListener(object : OnDateTimePickedListener {
                override fun onDatePicked(
                    date: CmtpDate,
                    time24: CmtpTime24,
                    time12: CmtpTime12
                ) {
                    val year = date.year
                    // Calendar months are zero-based, so a picked month of 3 becomes index 2,
                    // which is March.
                    val month = date.month - 1
                    val day = date.day
                    // Seconds and milliseconds are not set, so they keep the values of the moment
                    // of the pick.
                    val cal = Calendar.getInstance()
                    cal[Calendar.YEAR] = year
                    cal[Calendar.MONTH] = month
                    cal[Calendar.DAY_OF_MONTH] = day
                    cal[Calendar.HOUR_OF_DAY] = time24.hour
                    cal[Calendar.MINUTE] = time24.minute
                    // The tag is the only channel from the picker to the submit handler.
                    binding.dateString.tag = cal.timeInMillis.toZonedDateTime()
                    binding.dateString.editText
                        ?.setText(cal.timeInMillis.formatDateTime12())
                }
            })

        }
        //get end date of exam
        binding.dateString.editText?.setText(endDate.timeInMillis.formatDateTime12())
        // Seeding the tag with the current end means submitting without picking hits the unchanged
        // check.
        binding.dateString.tag = endDate.timeInMillis.toZonedDateTime()

        //submit button
        binding.submit.setOnClickListener {
            dismiss()
            (binding.dateString.tag as ZonedDateTime?)?.let {
                if (it.getTimeInMillis() == endDate.timeInMillis) //same - not edit
                    return@setOnClickListener
                // The past-time check runs first: with the end at 10:00 and the time now 11:00, a
                // pick of 10:30 gets the past-time error. With the time now 8:00, a pick of 9:00
                // gets the second error instead.
                if (it.getTimeInMillis() < System.currentTimeMillis()) {
                    Toasty.error(
                        requireContext(),
                        "لا يمكن جعل تاريخ الانتهاء قبل الوقت الحالي"
                    ).show()
                    return@setOnClickListener
                }
                if (it.getTimeInMillis() < endDate.timeInMillis) {
                    Toasty.error(
                        requireContext(),
                        "لا يمكن جعل تاريخ الانتهاء قبل تاريخ الانتهاء الحالي"
                    ).show()
                    return@setOnClickListener
                }
                binding.submit.visibility = View.VISIBLE
                binding.submit.isEnabled = false
                onSubmitListener?.invoke(it)
            }
        }
    }

    fun show(
        manager: FragmentManager,
        tag: String?,
        endDate: Calendar,
        onSubmitListener: (ZonedDateTime) -> Unit
    ) {
        // DialogFragment.show commits its transaction asynchronously, so these fields are assigned
        // before onViewCreated reads them.
        super.show(manager, tag)
        this.endDate = endDate
        this.onSubmitListener = onSubmitListener
    }

}
