/*
 * Copies a date and time chosen in the picker into the view model's end Calendar, then shows that
 * instant, formatted, in the end-date field.
 */
package iq.alkafeel.smartschools.ui.staff.quiz

import com.example.dtpicker.OnDateTimePickedListener
import com.example.dtpicker.model.CmtpDate
import com.example.dtpicker.model.CmtpTime12
import com.example.dtpicker.model.CmtpTime24

import iq.alkafeel.smartschools.utils.extension.formatDateTime12

import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR

class EndDatePickedListener(private val fragment: AddQuizFragment): OnDateTimePickedListener{
    override fun onDatePicked(date: CmtpDate, time24: CmtpTime24, time12: CmtpTime12) {
        fragment.viewModel.endDate.set(YEAR, date.year)
        // Calendar.MONTH is zero-based, so a picked month of 3 (March) is stored as 2.
        fragment.viewModel.endDate.set(MONTH, date.month-1)
        fragment.viewModel.endDate.set(DAY_OF_MONTH, date.day)
        // The hour comes from the 24-hour value, so no AM/PM conversion is needed and time12 is
        // unused.
        fragment.viewModel.endDate.set(HOUR_OF_DAY, time24.hour)
        fragment.viewModel.endDate.set(MINUTE, time24.minute)

        // If editText is null the field is left as is, though the Calendar has already changed.
        fragment.binding.endDate.editText?.setText(
            fragment.viewModel.endDate.timeInMillis.formatDateTime12()
        )
    }
}
