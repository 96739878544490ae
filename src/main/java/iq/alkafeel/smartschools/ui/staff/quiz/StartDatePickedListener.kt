/*
 * Copies a date and time chosen in the picker into the view model's start Calendar and writes the
 * formatted result into the start-date field.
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

class StartDatePickedListener(private val fragment: AddQuizFragment): OnDateTimePickedListener{
        override fun onDatePicked(date: CmtpDate, time24: CmtpTime24, time12: CmtpTime12) {
            fragment.viewModel.startDate.set(YEAR, date.year)
            // Calendar months run from zero, so picked month 1 (January) becomes 0.
            fragment.viewModel.startDate.set(MONTH, date.month-1)
            fragment.viewModel.startDate.set(DAY_OF_MONTH, date.day)
            // Hour and minute come from the 24-hour time, so time12 is ignored.
            fragment.viewModel.startDate.set(HOUR_OF_DAY, time24.hour)
            fragment.viewModel.startDate.set(MINUTE, time24.minute)

            // With a null editText the display stays unchanged while the Calendar keeps the new
            // value.
            fragment.binding.startDate.editText?.setText(
                fragment.viewModel.startDate.timeInMillis.formatDateTime12()
            )
        }
    }
