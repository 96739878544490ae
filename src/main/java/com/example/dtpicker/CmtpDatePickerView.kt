/*
 * Keeps three snapping lists for day, month and year in step with date. A snap in any list calls
 * onSnapPositionChange, which copies date with the new part and assigns it. The date setter then
 * runs refresh, which clamps the day, reloads the day and year items, and selects and scrolls each
 * list to its part. setCustomYearRange also runs refresh, so the year list and its position
 * offsets follow the new range.
 */
package com.example.dtpicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.dtpicker.databinding.CmtpDatepickerViewBinding
import com.example.dtpicker.model.CmtpDate
import com.example.dtpicker.recycler.CmtpValuesAdapter
import com.example.dtpicker.utilities.OnSnapPositionChangeListener
import com.example.dtpicker.utilities.attachSnap
import java.time.YearMonth

/** Day, month and year lists; the row each list snaps to makes up [date]. */
class CmtpDatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), OnSnapPositionChangeListener {

    private val binding = CmtpDatepickerViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val days = CmtpValuesAdapter()
    private val months = CmtpValuesAdapter()
    private val years = CmtpValuesAdapter()
    /**
     * With a current year Y this spans Y-50 to Y+50, 101 entries; year position p stands for
     * yearRange.first + p.
     */
    private var yearRange = CmtpDate.DEFAULT.year.let { it - 50..it + 50 }

    var date: CmtpDate? = CmtpDate.DEFAULT
        set(value) {
            field = value
            // Each assignment, including those from onSnapPositionChange and from refresh itself,
            // re-runs refresh; null leaves the lists as they are.
            refresh()
        }

    init {
        listOf(binding.cmtpRecyclerDays to days, binding.cmtpRecyclerMonths to months, binding.cmtpRecyclerYears to years)
            .forEach { (list, adapter) ->
                list.adapter = adapter
                // The view itself receives the snaps of all three lists and tells them apart by
                // the RecyclerView passed back.
                list.attachSnap(this)
            }
        // Month items never change, so position p always means month p+1.
        months.setItems((1..12).map { "$it" })
        setCustomSeparator(context.getString(R.string.cmtp_default_separator))
        refresh()
    }

    fun setCustomYearRange(range: IntRange) {
        yearRange = range
        refresh()
    }

    fun setCustomSeparator(separator: String) {
        binding.dayMonthSeparator.text = separator
        binding.monthYearSeparator.text = separator
    }

    override fun onSnapPositionChange(position: Int, rv: RecyclerView) {
        // Positions count from 0, so days and months add 1; with yearRange.first 2000, year
        // position 5 gives 2005. A null date falls back to today before the part is changed.
        val d = date ?: CmtpDate.DEFAULT
        date = when (rv) {
            binding.cmtpRecyclerDays -> d.copy(day = position + 1)
            binding.cmtpRecyclerMonths -> d.copy(month = position + 1)
            else -> d.copy(year = yearRange.first + position)
        }
    }

    private fun refresh() {
        val d = date ?: return
        // A day past the month's end (31 -> February) moves to its last day.
        val length = YearMonth.of(d.year, d.month).lengthOfMonth()
        // Reassigning date re-enters the setter and refresh with the clamped day, so this pass
        // stops; day 31 with month 2 of a non-leap year becomes 28. YearMonth.of throws
        // DateTimeException for a month outside 1..12.
        if (d.day > length) {
            date = d.copy(day = length)
            return
        }
        days.setItems((1..length).map { "$it" })
        years.setItems(yearRange.map { "$it" })
        select(binding.cmtpRecyclerDays, days, d.day - 1)
        select(binding.cmtpRecyclerMonths, months, d.month - 1)
        select(binding.cmtpRecyclerYears, years, d.year - yearRange.first)
    }

    private fun select(list: RecyclerView, adapter: CmtpValuesAdapter, position: Int) {
        // A position outside the list, such as a year before yearRange.first, clears the selection
        // with -1 and leaves the scroll where it is.
        adapter.setSelectedPosition(if (position in 0 until adapter.itemCount) position else -1)
        if (position in 0 until adapter.itemCount) list.scrollToPosition(position)
    }
}
