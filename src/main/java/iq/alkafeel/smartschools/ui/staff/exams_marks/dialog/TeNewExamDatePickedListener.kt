/*
 * Copies a date chosen in the picker into the sheet's shared calendar and shows it, formatted, in
 * the exam date field. Only year, month and day are set, so the calendar keeps its other fields,
 * and the picked times are ignored.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks.dialog

import com.example.dtpicker.OnDateTimePickedListener
import com.example.dtpicker.model.CmtpDate
import com.example.dtpicker.model.CmtpTime12
import com.example.dtpicker.model.CmtpTime24
import iq.alkafeel.smartschools.utils.extension.formatDate
import java.util.Calendar

class TeNewExamDatePickedListener(private val sheet: TeNewExamDialogBottomSheet) : OnDateTimePickedListener {
    override fun onDatePicked(date: CmtpDate, time24: CmtpTime24, time12: CmtpTime12) {
        val year = date.year
        // The picker's month is 1-based, Calendar's is 0-based
        val month = date.month - 1
        val day = date.day
        with(sheet) {
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, month)
            myCalendar.set(Calendar.DAY_OF_MONTH, day)
            // The text is built from the whole updated calendar, so the three sets above must come
            // first.
            binding.edtExamDate.editText?.setText(myCalendar.timeInMillis.formatDate())
        }
    }
}
