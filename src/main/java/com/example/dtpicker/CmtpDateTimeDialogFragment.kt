/*
 * A bottom-sheet dialog that lets the user pick a date, a time or both, shows each picker as a
 * page of a ViewPager2, and reports the choice through OnDateTimePickedListener. newInstance
 * stores the mode flags and title in the arguments bundle, and onCreate reads them back into
 * fields. The setters only fill fields, and onViewCreated copies those fields into newly built
 * picker views, so setters must be called before the view is created. With both pickers, OK first
 * moves from the date page to the time page and reports only from the last page; Cancel steps back
 * the same way. Picker values survive recreation through saveState and restoreState.
 */
package com.example.dtpicker

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.dtpicker.databinding.CmptDatetimepickerDialogArBinding
import com.example.dtpicker.model.CmtpDate
import com.example.dtpicker.model.CmtpTime
import com.example.dtpicker.model.CmtpTime12
import com.example.dtpicker.model.CmtpTime12.PmAm
import com.example.dtpicker.model.CmtpTime24
import com.example.dtpicker.model.CmtpTimeType
import com.example.dtpicker.utilities.gone
import com.example.dtpicker.utilities.setBackgroundTint
import com.example.dtpicker.utilities.setTextColorEx
import com.example.dtpicker.utilities.show
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import kotlin.ranges.IntRange

class CmtpDateTimeDialogFragment : BottomSheetDialogFragment(R.layout.cmpt_datetimepicker_dialog_ar) {

    /**
     * CreateMethod.BIND binds the view already inflated from the layout given to the constructor
     * rather than inflating a new one.
     */
    val binding by viewBinding<CmptDatetimepickerDialogArBinding>(CreateMethod.BIND)
    private val viewPager get() = binding.pager
    private val okButton get() = binding.ok
    private val cancelButton get() = binding.cancel

    /**
     * These stay null until onViewCreated builds them, and the adapter reuses these same instances
     * as its pages.
     */
    private var datePicker: CmtpDatePickerView? = null
    private var timePicker: CmtpTimePickerView? = null
    /**
     * Initial values from the setters or from restoreState; they are read only once, in
     * onViewCreated.
     */
    private var date: CmtpDate? = null
    private var time: CmtpTime? = null

    private var customDateSeparator: String? = null
    private var customYearRange: IntRange? = null
    private var onDateTimePickedListener: OnDateTimePickedListener? = null

    /**
     * Stays null when the arguments lack the key; every check compares with == true, so null acts
     * as false.
     */
    private var hasDatePicker: Boolean? = null
    private var hasTimePicker: Boolean?= null
    private var title: String? = null




    /**
     * The pages are the two prebuilt picker views, not views inflated per position, so the pickers
     * keep their values in their own state.
     */
    inner class PagerAdapter : RecyclerView.Adapter<PagerAdapter.ViewHolder>() {

        inner class DateViewHolder(val datePickerView: CmtpDatePickerView) :
            ViewHolder(datePickerView) {
            /**
             * Empty because the picker view already holds its state and nothing has to be bound by
             * position.
             */
            override fun setData(position: Int) {
            }
        }

        inner class TimeViewHolder(val timePickerView: CmtpTimePickerView) :
            ViewHolder(timePickerView) {
            override fun setData(position: Int) {
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return when {
                // In two-page mode the view type equals the position, so page 0 gets the date
                // picker and page 1 the time picker.
                hasDatePicker == true && hasTimePicker == true && datePicker != null && timePicker != null -> {
                    when (viewType) {
                        0 -> {
                            DateViewHolder(datePicker!!)
                        }
                        else -> {
                            TimeViewHolder(timePicker!!)
                        }
                    }
                }
                hasDatePicker == true && datePicker != null -> {
                    DateViewHolder(datePicker!!)
                }
                // Also reached when neither flag is true, so in that case the single page is the
                // time picker.
                timePicker != null -> {
                    TimeViewHolder(timePicker!!)
                }
                else -> {
                    // Used only when the picker views have not been built yet; the fragment does
                    // not keep this view, and onDatePicked never reads it.
                    DateViewHolder(CmtpDatePickerView(context!!))
                }
            }

        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.setData(position)
        }

        /**
         * Two pages only when both flags are true; time-only, date-only and unset flags all give
         * one page.
         */
        override fun getItemCount(): Int {
            return if (hasDatePicker == true && hasTimePicker == true) {
                2
            } else {
                1
            }
        }

        /**
         * Because each position has its own view type, onCreateViewHolder runs once per page and
         * each picker view goes into one holder only.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        abstract inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            abstract fun setData(position: Int)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
        arguments?.let {
            // These literal keys must match the ones written in newInstance. A title stored as
            // null still passes containsKey, which leaves title null so the fallback text is used.
            if (it.containsKey("HasDatePicker")) hasDatePicker = it.getBoolean("HasDatePicker")
            if (it.containsKey("HasTimePicker")) hasTimePicker = it.getBoolean("HasTimePicker")
            if (it.containsKey("title")) title = it.getString("title")
        }

    }

    /**
     * Order matters: the pickers are built, saved state is restored, and the date, time, range and
     * separator fields are applied. Restored values therefore override values passed to the
     * setters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
        context?.let {ctx->
            val dateTabText = binding.dateTabText
            val timeTabText = binding.timeTabText
            val dateUnderDivider = binding.DateUnderDivider
            val timeUnderDivider = binding.timeUnderDivider

            datePicker = CmtpDatePickerView(ctx)
            timePicker = CmtpTimePickerView(ctx)
            // ViewPager2 requires each page to fill the pager, so both picker views get
            // MATCH_PARENT layout params before the adapter receives them.
            datePicker?.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            timePicker?.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (savedInstanceState != null) {
                restoreState(savedInstanceState)
            }

            if (date != null) {
                datePicker?.date = date!!
            }
            if (time != null) {
                timePicker?.time = time!!
            }

            if (customYearRange != null) {
                datePicker?.setCustomYearRange(customYearRange!!)
            }

            if (customDateSeparator != null) {
                datePicker?.setCustomSeparator(customDateSeparator!!)
            }

            // Fall back to a title matching the enabled pickers
            binding.title.text = title ?: if (hasTimePicker == true && hasDatePicker == true) {
                "اختر التاريخ و الوقت"
            } else if (hasDatePicker == true) {
                "اختر التاريخ"
            } else {
                "اخترالوقت"

            }

            // Both pickers on page 0: highlights the time tab and moves to page 1. On page 1, or
            // in a single-picker dialog where the current item is always 0, it reports the result
            // and dismisses.
            okButton.setOnClickListener {
                if (viewPager.currentItem == 0 && hasTimePicker == true && hasDatePicker == true) {
                    tabTimeSelected(dateUnderDivider, dateTabText, timeUnderDivider, timeTabText)
                    viewPager.currentItem = 1
                } else {
                    onDatePicked()
                    dismissAllowingStateLoss()
                }
            }

            cancelButton.setOnClickListener {
                // In two-page mode, Cancel on the time page returns to the date page; Cancel on
                // the date page, or in single-picker mode, closes the dialog.
                when (viewPager.currentItem) {
                    1 -> {
                        if (hasTimePicker == true && hasDatePicker == true) {
                            tabDateSelected(dateUnderDivider, dateTabText, timeUnderDivider, timeTabText)
                            viewPager.currentItem = 0
                        } else dismissAllowingStateLoss()
                    }
                    else -> {
                        dismissAllowingStateLoss()
                    }
                }
            }
            viewPager.adapter = PagerAdapter()
            timeTabText.text = getString(R.string.time_ar)
            dateTabText.text = getString(R.string.date_ar)
            // The pager opens at position 0, so the date tab starts highlighted; in single-picker
            // mode the tabs are hidden anyway.
            tabDateSelected(dateUnderDivider, dateTabText, timeUnderDivider, timeTabText)
            binding.dateTab.setOnClickListener {
                tabDateSelected(dateUnderDivider, dateTabText, timeUnderDivider, timeTabText)
                viewPager.currentItem = 0
            }
            binding.timeTab.setOnClickListener{
                tabTimeSelected(dateUnderDivider, dateTabText, timeUnderDivider, timeTabText)
                viewPager.currentItem = 1

            }
            // Swiping and tabs make sense only with two pages, so a single-picker dialog hides the
            // tab strip and blocks swipes.
            if (hasDatePicker == true && hasTimePicker == true) {
                binding.tabs.show()
                binding.dateTab.show()
                binding.timeTab.show()
                viewPager.isUserInputEnabled = true
            } else {
                binding.tabs.gone()
                viewPager.isUserInputEnabled = false
            }
            // Keeps the tab highlight in step with swipes; button and tab clicks also set it
            // themselves, so this repeats their work harmlessly.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    when (position) {
                        0 -> tabDateSelected(dateUnderDivider, dateTabText, timeUnderDivider, timeTabText)
                        else -> tabTimeSelected(dateUnderDivider, dateTabText, timeUnderDivider, timeTabText)
                    }
                }
            })
        }
    }

    /**
     * Highlights the date tab with the primary colour and clears the time tab's divider to
     * transparent; tabTimeSelected below does the mirror image.
     */
    private fun tabDateSelected(dateTabDivider: View,dateTabText: AppCompatTextView,timeDivider: View,timeTabText: AppCompatTextView) {

        dateTabDivider.setBackgroundTint(R.color.colorPrimary)
        dateTabText.setTextColorEx(R.color.colorPrimary)

        timeDivider.setBackgroundTint(android.R.color.transparent)
        timeTabText.setTextColorEx(R.color.unSelected)
    }

    private fun tabTimeSelected(dateTabDivider: View,dateTabText: AppCompatTextView,timeDivider: View,timeTabText: AppCompatTextView) {
        timeDivider.setBackgroundTint(R.color.colorPrimary)
        timeTabText.setTextColorEx(R.color.colorPrimary)

        dateTabDivider.setBackgroundTint(android.R.color.transparent)
        dateTabText.setTextColorEx(R.color.unSelected)
    }
    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)

    }

    /**
     * Runs only when the date picker exists, and the time fields are written inside that branch,
     * so time is saved only together with a date.
     */
    private fun saveState(outState: Bundle) {
        if (datePicker != null) {
            outState.putInt(ARG_DAY, datePicker!!.date!!.day)
            outState.putInt(ARG_MONTH, datePicker!!.date!!.month)
            outState.putInt(ARG_YEAR, datePicker!!.date!!.year)

            if (customDateSeparator != null) {
                outState.putString(ARG_SEPARATOR, customDateSeparator)
            }

            if (timePicker != null) {
                // The keys written depend on the picker's mode; ARG_PM_AM is present only for
                // 12-hour time.
                when (timePicker!!.type) {
                    CmtpTimeType.HOUR_24 -> {
                        outState.putInt(ARG_HOUR, timePicker!!.time24!!.hour)
                        outState.putInt(ARG_MINUTE, timePicker!!.time24!!.minute)
                    }
                    CmtpTimeType.HOUR_12 -> {
                        outState.putInt(ARG_HOUR, timePicker!!.time12!!.hour)
                        outState.putInt(ARG_MINUTE, timePicker!!.time12!!.minute)
                        outState.putString(ARG_PM_AM, timePicker!!.time12!!.pmAm.name)
                    }
                }

                // The enum name is stored so restoreState can rebuild the type with valueOf.
                outState.putString(ARG_TYPE, timePicker!!.type.name)
            }
        }
    }

    /**
     * Missing date keys fall back to CmtpDate.DEFAULT, and the separator falls back to the default
     * separator string resource. ARG_TYPE must be present because it is read with !!.
     */
    private fun restoreState(stateBundle: Bundle) {
        val tempDefaultDate = CmtpDate.DEFAULT
        val day = stateBundle.getInt(ARG_DAY, tempDefaultDate.day)
        val month = stateBundle.getInt(ARG_MONTH, tempDefaultDate.month)
        val year = stateBundle.getInt(ARG_YEAR, tempDefaultDate.year)

        date = CmtpDate(day, month, year)
        customDateSeparator = stateBundle.getString(ARG_SEPARATOR, getString(R.string.cmtp_default_separator))
        // The stored type picks which time class is rebuilt, so the restored time keeps the mode
        // it was saved in.
        time = when (CmtpTimeType.valueOf(stateBundle.getString(ARG_TYPE)!!)) {
            CmtpTimeType.HOUR_24 -> {
                val defaultTime24 = CmtpTime24.DEFAULT
                val hour = stateBundle.getInt(ARG_HOUR, defaultTime24.hour)
                val minute = stateBundle.getInt(ARG_MINUTE, defaultTime24.minute)

                CmtpTime24(hour, minute)
            }
            CmtpTimeType.HOUR_12 -> {
                val defaultTime12 = CmtpTime12.DEFAULT
                val hour = stateBundle.getInt(ARG_HOUR, defaultTime12.hour)
                val minute = stateBundle.getInt(ARG_MINUTE, defaultTime12.hour)
                val pmAm = CmtpTime12.PmAm.valueOf(stateBundle.getString(ARG_PM_AM, defaultTime12.pmAm.name)!!)

                CmtpTime12(hour, minute, pmAm)
            }
        }
    }

    /**
     * Resizes the dialog window to match the parent in both directions once the dialog is showing.
     */
    override fun onResume() {
        super.onResume()


        if (dialog != null) {

            val window = dialog!!.window
            if (window != null) {
                resources.getDimensionPixelSize(R.dimen.cmtp_timepicker_width)
                window.apply {
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
        }
    }

    /**
     * Does nothing without a listener. It always passes a date, a 24-hour time and the matching
     * 12-hour time, and fills in fixed values for a picker that is disabled.
     */
    private fun onDatePicked() {

        if (onDateTimePickedListener == null) return


        if (hasDatePicker == true && hasTimePicker == true) {


            if (datePicker == null || timePicker == null) return

            val picked24 = timePicker!!.time24!!
            // Converts 24-hour to 12-hour time: hour 0 gives 12 AM, 12 gives 12 PM, and 13 gives 1
            // PM, because the hour drops by 12 above 12 and PM starts at 12.
            onDateTimePickedListener?.onDatePicked(datePicker!!.date!!,picked24
                ,CmtpTime12(if(picked24.hour > 12) picked24.hour - 12 else if (picked24.hour == 0) 12 else picked24.hour,picked24.minute,if(picked24.hour >= 12)PmAm.PM else PmAm.AM))

        }
        else if (hasDatePicker == true) {

            if (datePicker == null) return

            // In date-only mode the time is fixed at 1:00, which the same conversion reports as 1
            // AM.
            val picked24 = CmtpTime24(1,0)
            onDateTimePickedListener?.onDatePicked(datePicker!!.date!!,picked24,CmtpTime12(if(picked24.hour > 12) picked24.hour - 12 else picked24.hour,picked24.minute,if(picked24.hour>12)PmAm.PM else PmAm.AM))

        }
        else {

            if (timePicker == null) return

            val picked24 = timePicker!!.time24!!
            // In time-only mode the date passed is fixed as CmtpDate(1, 1, 1970).
            onDateTimePickedListener?.onDatePicked(CmtpDate(1,1,1970),picked24,CmtpTime12(if(picked24.hour > 12) picked24.hour - 12 else if (picked24.hour == 0) 12 else picked24.hour,picked24.minute,if(picked24.hour >= 12)PmAm.PM else PmAm.AM))

        }

    }

    fun setInitialDate(day: Int, month: Int, year: Int) {
        date = CmtpDate(day, month, year)
    }

    fun setInitialDate(calendar: Calendar) {
        // Calendar.MONTH counts from zero, so a March calendar gives 2, which becomes month 3
        // here.
        date = CmtpDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR))
    }

    /**
     * HOUR_OF_DAY runs from 0 to 23, so this always yields a 24-hour time. It shares the time
     * field with setInitialTime12 and setInitialTime24, and the last call wins.
     */
    fun setInitialDateTime(calendar: Calendar) {
        date = CmtpDate(calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.YEAR))

        time = CmtpTime24(calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE))
    }

    /**
     * Equal years are allowed and give a one-year range; a start after the end throws before the
     * field changes.
     */
    fun setCustomYearRange(startingYear: Int, endingYear: Int) {
        if (startingYear > endingYear) {
            throw IllegalStateException("The starting year must be smaller than endingYear")
        }

        customYearRange = IntRange(startingYear, endingYear)
    }

    /**
     * Same check as the two-int version, applied to the range's first and last values.
     */
    fun setCustomYearRange(range: IntRange) {
        if (range.first > range.last) {
            throw IllegalStateException("The starting year must be smaller than endingYear")
        }

        customYearRange = range
    }

    fun setCustomSeparator(separator: String) {
        customDateSeparator = separator
    }

    fun setOnDatePickedListener(listener: OnDateTimePickedListener) {
        onDateTimePickedListener = listener
    }

    fun setInitialTime12(hour: Int, minute: Int, pmAm: PmAm) {
        time = CmtpTime12(hour, minute, pmAm)
    }

    fun setInitialTime24(hour: Int, minute: Int) {
        time = CmtpTime24(hour, minute)
    }

    /**
     * The superclass saves first, then the picker values are added to the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveState(outState)
    }

    companion object {
        private const val ARG_DAY = "ARG_DAY"
        private const val ARG_HOUR = "ARG_HOUR"
        private const val ARG_MINUTE = "ARG_MINUTE"
        private const val ARG_MONTH = "ARG_MONTH"
        private const val ARG_NEGATIVE_BUTTON_TEXT = "ARG_NEGATIVE_BUTTON_TEXT"
        private const val ARG_PM_AM = "ARG_PM_AM"
        private const val ARG_POSITIVE_BUTTON_TEXT = "ARG_POSITIVE_BUTTON_TEXT"
        private const val ARG_SEPARATOR = "ARG_SEPARATOR"
        private const val ARG_TYPE = "ARG_TYPE"
        private const val ARG_YEAR = "ARG_YEAR"

        /**
         * Flags and title go into the arguments so they are available again when the fragment is
         * recreated. A null title makes onViewCreated pick a default title from the enabled
         * pickers.
         */
        @JvmStatic
        fun newInstance(hasDatePicker: Boolean,hasTimePicker: Boolean,positiveButtonText: String = "تم",negativeButtonText: String = "الغاء",
            title: String? = null ): CmtpDateTimeDialogFragment = CmtpDateTimeDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("HasDatePicker", hasDatePicker)
                putBoolean("HasTimePicker", hasTimePicker)
                putString(ARG_POSITIVE_BUTTON_TEXT, positiveButtonText)
                putString(ARG_NEGATIVE_BUTTON_TEXT, negativeButtonText)
                putString("title", title)
            }
        }
    }

}
