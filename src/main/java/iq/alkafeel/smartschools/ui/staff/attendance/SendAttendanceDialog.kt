/*
 * Shows a dialog where staff pick an attendance period and type free-text details, then hands both
 * back to the caller through the Fragment Result API. The index of the chosen period is kept in
 * the spinner's tag. It is set to 0 when the view is created, replaced when a list item is picked,
 * and read back when the confirm button is pressed. The result bundle goes out under the key
 * "attendanceResult" with the entries "periodType" and "details", and the dialog then closes.
 */
package iq.alkafeel.smartschools.ui.staff.attendance

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.databinding.TeSendAttendanceDialogBinding

@AndroidEntryPoint(DialogFragment::class)
class SendAttendanceDialog : Hilt_SendAttendanceDialog(R.layout.te_send_attendance_dialog),
    View.OnClickListener {

    val binding by viewBinding<TeSendAttendanceDialogBinding>(CreateMethod.BIND)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied in onCreate, before the dialog window is built, so the large dialog
        // theme takes effect.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            iq.alkafeel.smartschools.customs.R.style.Dialog_large
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.periodSpinner.isEndIconVisible = false
        // The default of 0 means confirming without picking anything sends the first entry, the
        // whole day.
        binding.periodSpinner.tag = 0
        setAttendanceLessons()
        binding.btnYes.setOnClickListener(this)
    }

    /**
     * The list order defines the values sent as periodType: index 0 is a whole day, and indexes 1
     * to 7 are one to seven lessons.
     */
    private fun setAttendanceLessons() {
        // The selected position is kept in the spinner's tag as the period type
        val periods = listOf(
            "يوم كامل",
            "درس واحد",
            "درسان",
            "ثلاثة دروس",
            "اربعة دروس",
            "خمسة دروس",
            "ستة دروس",
            "سبعة دروس",
        )
        // R.layout.te_spinner_list_item renders the rows shown in the AutoCompleteTextView
        // dropdown.
        val adapter = ArrayAdapter(requireContext(), R.layout.te_spinner_list_item, periods)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        (binding.periodSpinner.editText as AutoCompleteTextView).setAdapter(adapter)
        (binding.periodSpinner.editText as AutoCompleteTextView).onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                binding.periodSpinner.tag = position
            }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_yes -> {
                val details = binding.absDetails.editText?.text.toString()
                val result = bundleOf()
                // The tag is always an Int here, set either at view creation or by the item click
                // listener, so the cast holds.
                result.putInt("periodType", binding.periodSpinner.tag as Int)
                result.putString("details", details)
                // The parent listening on "attendanceResult" receives the period index and details
                // before the dialog dismisses itself.
                setFragmentResult("attendanceResult", result)
                dismiss()
            }
            R.id.btn_no -> {
                dismiss()
            }
        }
        dismiss()
    }

}
