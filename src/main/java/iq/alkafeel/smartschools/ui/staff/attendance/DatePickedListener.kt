/*
 * Applies a date chosen in the picker to the attendance classes screen: writes it into the
 * Calendar and the fragment's view model, shows its text in the date field and reloads, then turns
 * the field's end icon into a clear button that resets to today and reloads.
 */
package iq.alkafeel.smartschools.ui.staff.attendance

import android.widget.AutoCompleteTextView
import androidx.core.content.ContextCompat
import com.example.dtpicker.OnDateTimePickedListener
import com.example.dtpicker.model.CmtpDate
import com.example.dtpicker.model.CmtpTime12
import com.example.dtpicker.model.CmtpTime24
import com.github.abdularis.buttonprogress.R
import com.google.android.material.textfield.TextInputLayout
import iq.alkafeel.smartschools.utils.extension.format
import iq.alkafeel.smartschools.utils.extension.formatDate
import java.time.LocalDate
import java.util.Calendar

class DatePickedListener(
    private val calendar: Calendar,
    private val fragment: AttendanceClassesFragment
) : OnDateTimePickedListener{
    override fun onDatePicked(date: CmtpDate, time24: CmtpTime24, time12: CmtpTime12) {
        val year=date.year
        // Calendar.MONTH counts from zero, so a picked month of 3 becomes 2, which Calendar reads
        // as March.
        val month=date.month -1
        val day=date.day

        calendar.set(Calendar.YEAR,year)
        calendar.set(Calendar.MONTH,month)
        calendar.set(Calendar.DAY_OF_MONTH,day)

        // Assigns the same Calendar object, not a copy, so later changes to calendar also change
        // selectedDate.
        fragment.viewModel.selectedDate = calendar


        val dateStr=calendar.timeInMillis.formatDate()
        fragment.binding.dateDropDown.setText(dateStr,false)
        fragment.viewModel.date = dateStr
        fragment.beginRefresh()
        // With no context the method returns here, after the refresh but before the clear button
        // is set up.
        fragment.binding.dateParent.endIconDrawable=ContextCompat.getDrawable(fragment.context?:return,R.drawable.ic_default_cancel)
        // The end icon now clears the picked date and goes back to today
        fragment.binding.dateParent.setEndIconOnClickListener {

            fragment.binding.dateParent.endIconDrawable=ContextCompat.getDrawable(fragment.context?:return@setEndIconOnClickListener,iq.alkafeel.smartschools.R.drawable.calender)
            fragment.binding.dateDropDown.setText(LocalDate.now().format(),false)
            // Leaves the calendar icon inert after clearing.
            fragment.binding.dateParent.setEndIconOnClickListener {
            }
            fragment.viewModel.date = null
            fragment.beginRefresh()



        }

    }

}
