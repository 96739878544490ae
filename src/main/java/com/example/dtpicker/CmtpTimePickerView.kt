/*
 * Keeps the chosen time as time24 and shows it in hour, minute and AM/PM snapping lists. Assigning
 * time sets type from the subclass given, converts the value to 24-hour form and runs refresh. A
 * snap in any list calls onSnapPositionChange, which rebuilds time24 and runs refresh. refresh
 * reloads the hour items for the current type, hides or shows the AM/PM list, and selects and
 * scrolls each list; time12 is recomputed from time24 on each read.
 */
package com.example.dtpicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.dtpicker.databinding.CmtpTimepickerViewBinding
import com.example.dtpicker.model.CmtpTime
import com.example.dtpicker.model.CmtpTime12
import com.example.dtpicker.model.CmtpTime12.PmAm
import com.example.dtpicker.model.CmtpTime24
import com.example.dtpicker.model.CmtpTimeType
import com.example.dtpicker.recycler.CmtpValuesAdapter
import com.example.dtpicker.utilities.OnSnapPositionChangeListener
import com.example.dtpicker.utilities.attachSnap
import com.example.dtpicker.utilities.gone
import com.example.dtpicker.utilities.show

/** Hour, minute and (12-hour form only) AM/PM lists; the picked time is kept in 24-hour form. */
class CmtpTimePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), OnSnapPositionChangeListener {

    private val binding = CmtpTimepickerViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val hours = CmtpValuesAdapter()
    private val minutes = CmtpValuesAdapter()
    private val pmAm = CmtpValuesAdapter()

    var type = CmtpTimeType.HOUR_24
        private set

    var time24: CmtpTime24? = CmtpTime24.DEFAULT
        private set

    /**
     * Hours 0 and 12 both show as 12: 0 gives 12 AM, 12 gives 12 PM and 13 gives 1 PM.
     */
    val time12: CmtpTime12?
        get() = time24?.let { CmtpTime12(if (it.hour % 12 == 0) 12 else it.hour % 12, it.minute, if (it.hour >= 12) PmAm.PM else PmAm.AM) }

    /** Setting a [CmtpTime12] switches the lists to the 12-hour form. */
    var time: CmtpTime
        get() = if (type == CmtpTimeType.HOUR_12) time12!! else time24!!
        set(value) {
            type = if (value is CmtpTime12) CmtpTimeType.HOUR_12 else CmtpTimeType.HOUR_24
            // hour % 12 turns 12 into 0 before PM adds 12, so 12 AM gives 0, 12 PM gives 12 and 3
            // PM gives 15.
            time24 = when (value) {
                is CmtpTime24 -> value
                is CmtpTime12 -> CmtpTime24(value.hour % 12 + if (value.pmAm == PmAm.PM) 12 else 0, value.minute)
            }
            refresh()
        }

    init {
        listOf(binding.cmtpRecyclerHours to hours, binding.cmtpRecyclerMinutes to minutes, binding.cmtpRecyclerPmAm to pmAm)
            .forEach { (list, adapter) ->
                list.adapter = adapter
                list.attachSnap(this)
            }
        minutes.setItems((0..59).map { "%02d".format(it) })
        // Position 0 stands for AM and 1 for PM, as onSnapPositionChange and refresh read this
        // list.
        pmAm.setItems(listOf("ص", "م"))
        refresh()
    }

    override fun onSnapPositionChange(position: Int, rv: RecyclerView) {
        val t = time24 ?: CmtpTime24.DEFAULT
        val pm = t.hour >= 12
        time24 = when (rv) {
            // In 12-hour form position p shows hour p+1; (p+1) % 12 turns the last row, 12, into 0
            // before the half of the day is added back. So position 11 with PM gives 12, and
            // position 2 with PM gives 15.
            binding.cmtpRecyclerHours ->
                if (type == CmtpTimeType.HOUR_24) t.copy(hour = position)
                else t.copy(hour = (position + 1) % 12 + if (pm) 12 else 0)
            binding.cmtpRecyclerMinutes -> t.copy(minute = position)
            else -> t.copy(hour = t.hour % 12 + if (position == 1) 12 else 0)
        }
        // time24 has no custom setter, so each snap needs this explicit refresh. The AM/PM branch
        // above keeps hour % 12 and adds 12 only for position 1, so hour 15 with position 0
        // becomes 3.
        refresh()
    }

    private fun refresh() {
        val t = time24 ?: return
        // In 24-hour form the hour position equals the hour itself.
        if (type == CmtpTimeType.HOUR_24) {
            hours.setItems((0..23).map { "%02d".format(it) })
            binding.cmtpRecyclerPmAm.gone()
            select(binding.cmtpRecyclerHours, hours, t.hour)
        } else {
            hours.setItems((1..12).map { "%02d".format(it) })
            binding.cmtpRecyclerPmAm.show()
            // time12 hours run 1 to 12, so hour 12 sits at position 11.
            select(binding.cmtpRecyclerHours, hours, time12!!.hour - 1)
            select(binding.cmtpRecyclerPmAm, pmAm, if (t.hour >= 12) 1 else 0)
        }
        select(binding.cmtpRecyclerMinutes, minutes, t.minute)
    }

    private fun select(list: RecyclerView, adapter: CmtpValuesAdapter, position: Int) {
        adapter.setSelectedPosition(position)
        list.scrollToPosition(position)
    }
}
