/*
 * A single-method callback, usable as a lambda, that receives the picked date with its time in
 * both 24-hour and 12-hour forms.
 */
package com.example.dtpicker

import com.example.dtpicker.model.CmtpDate
import com.example.dtpicker.model.CmtpTime12
import com.example.dtpicker.model.CmtpTime24

fun interface OnDateTimePickedListener {
    fun onDatePicked(date: CmtpDate, time24: CmtpTime24, time12: CmtpTime12)
}
