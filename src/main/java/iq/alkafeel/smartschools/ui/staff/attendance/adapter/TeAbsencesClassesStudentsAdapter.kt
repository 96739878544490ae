/*
 * Lists the students of one class, each row holding a name and a switch used to select the
 * student. A tap on the switch's parent flips the student's isSelected, redraws the switch and
 * calls onSelectionChange, which the class adapter uses to recount. The switch only reacts when
 * permissionType is above 1 and isSwitchEnabled is true; otherwise the tap shows a toast.
 */
package iq.alkafeel.smartschools.ui.staff.attendance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.databinding.ItemTeAbsenceBinding
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.utils.toast.Toasty

class TeAbsencesClassesStudentsAdapter(
    private val context: Context,
    private val clickListener: (TeStudent) -> Unit,
    val permissionType: Int
) :
    RecyclerArrayAdapter<TeStudent>(context) {

    /**
     * Hiding the switches clears every student's isSelected and fires onSelectionChange once, so
     * this list's count drops to zero.
     */
    var isSwitchVisible = false
        set(value) {
            field = value
            notifyDataSetChanged()
            if (field.not()) {
                getAllData().map {
                    it.isSelected = false
                }
                onSelectionChange?.invoke()
            }
        }

    var isSwitchEnabled = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onSelectionChange: (() -> Unit)? = null

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TeStudent> {
        return Holder(
            ItemTeAbsenceBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    inner class Holder(private val binding: ItemTeAbsenceBinding) :
        BaseViewHolder<TeStudent>(binding.root) {

        override fun setData(data: TeStudent) {
            super.setData(data)
            binding.absSwitch.visibility = if (isSwitchVisible) View.VISIBLE else View.GONE
            // The switch is inverted: it shows checked when the student is not selected.
            binding.absSwitch.isChecked = data.isSelected.not()
            // Example: permissionType 1 leaves the switch disabled whatever isSwitchEnabled holds,
            // while permissionType 2 enables it only while isSwitchEnabled is true.
            binding.absSwitch.isEnabled = permissionType > 1 && isSwitchEnabled
            // The last row hides its divider.
            if (dataPosition == count - 1) {
                binding.divider.gone()
            } else
                binding.divider.show()
            binding.studentName.text = data.getFullName()
            binding.studentName.setOnClickListener {
                clickListener(data)
            }
            // The click goes to the parent view, and the switch's enabled state decides between
            // toggling the selection and showing a toast.
            binding.absSwitchParent.setOnClickListener {
                when (binding.absSwitch.isEnabled) {
                    true -> {
                        // The data flag changes first, then the switch mirrors it inverted, then
                        // the recount runs.
                        data.isSelected = data.isSelected.not()
                        binding.absSwitch.isChecked = data.isSelected.not()
                        onSelectionChange?.invoke()
                    }

                    else ->
                        context?.applicationContext?.let { ctx ->
                            Toasty.info(
                                ctx,
                                "عذرا لا تمتلك الصالحية"
                            ).show()
                        }
                }
            }

        }

    }
}
