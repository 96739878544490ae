/*
 * Shows a bottom-sheet form where a student edits gender, address, phone and birth date, and can
 * pick a new location on a map. When the view is created, the fields are filled from the shared
 * view model's session person. Tapping save checks each field in turn, asks for confirmation, then
 * calls updateInfo, whose LiveData drives the progress bar and button states. A successful save
 * sets refreshParent before dismissing. The map dialog reports back through confirm, which sends
 * the location on its own through updateLocation.
 */
package iq.alkafeel.smartschools.ui.student.profile.dialogs

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.dtpicker.CmtpDateTimeDialogFragment
import com.example.dtpicker.OnDateTimePickedListener
import com.example.dtpicker.model.CmtpDate
import com.example.dtpicker.model.CmtpTime12
import com.example.dtpicker.model.CmtpTime24
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.ui.general.base.BaseBottomSheetDialog
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.StDialogEditInfoBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.ShowMapDialog
import iq.alkafeel.smartschools.ui.student.profile.StInfoViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.dialogTwoActionsExt
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.formatDate
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.isEmpty
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.toEpochSeconds
import iq.alkafeel.utils.toast.Toasty
import java.util.Calendar

@AndroidEntryPoint(BaseBottomSheetDialog::class)
class StEditInfoDialog : Hilt_StEditInfoDialog(R.layout.st_dialog_edit_info), ReInitable,
    ShowMapDialog.ChangeLocationDialogCallbacks {
    /**
     * Using the parent fragment as owner makes this dialog share the same StInfoViewModel
     * instance, and its session, with the screen that opened it. requireParentFragment throws if
     * there is no parent fragment.
     */
    private val viewModel: StInfoViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val binding: StDialogEditInfoBinding by viewBinding(CreateMethod.BIND)
    private lateinit var showMapDialog: ShowMapDialog
    /**
     * Supplies the form's scroll container for this override; it reads binding, so it is valid
     * only while the view exists.
     */
    override val scrollView: View get() =binding.scroll
    private inline val txtBirthDate get() = binding.edtBirthDate
    private inline val address get() = binding.edtAddress
    private inline val phone get() = binding.edtPhone
    private inline val btnSend get() = binding.save

    /**
     * Makes the sheet open fully expanded, sized to its content, and closable by dragging or
     * cancelling. It does nothing when the hosted dialog is not a BottomSheetDialog.
     */
    private fun changeBehavior() {
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            dialog.apply {
                behavior.isDraggable = true
                behavior.isHideable = true
                behavior.isFitToContents = true
                behavior.skipCollapsed = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                isCancelable = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)

    }

    /**
     * Holds the date the picker opens on and is updated on each pick. It starts from a fixed
     * default and is overwritten when a stored birth date exists.
     */
    var myCalendar: Calendar = Calendar.getInstance().also { it.set(2000, 1, 1) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        changeBehavior()

        // A new map dialog is built each time the view is created, with this dialog as the target
        // of its confirm callback.
        showMapDialog= ShowMapDialog(this)

        // A null gender leaves the field empty, and any value other than MALE or FEMALE shows a
        // third label.
        binding.gender.editText?.setText(when (viewModel.session.person.gender) {
            Constant.GenderType.MALE -> "ذكر"
            Constant.GenderType.FEMALE -> "انثى"
            null -> null
            else -> "غير محدد"
        })

        binding.genderDropDown.setAdapter(
            ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_dropdown_item)
                .apply {
                    // These two labels must match the strings editInfo compares against, or a
                    // chosen gender falls back to the stored one.
                    addAll(listOf("ذكر", "انثى"))
                }
        )

        address.editText?.setText(
            viewModel.session.person.address.orEmpty()
        )
        phone.editText?.setText(
            viewModel.session.person.phone.orEmpty()
        )

        viewModel.session.person.birthDate?.let { birthDate ->
            txtBirthDate.editText?.setText(birthDate.formatDate())
            // toEpochSeconds gives seconds, so the value is multiplied by 1000 for Calendar;
            // 946684800 becomes 946684800000 ms. A null result sets the calendar to epoch zero.
            myCalendar.timeInMillis = birthDate.toEpochSeconds()?.let { it * 1000 } ?: 0L
        }

        binding.edtAddress.setStartIconOnClickListener {
            // The tag lookup stops a second map dialog from being stacked when the icon is tapped
            // while one is already shown.
            if(parentFragmentManager.findFragmentByTag("st_dialog_map")==null) {
                showMapDialog.show(parentFragmentManager, "st_dialog_map")
            }
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }

        txtBirthDate.editText?.setOnClickListener {

            val dialogFragment: CmtpDateTimeDialogFragment = CmtpDateTimeDialogFragment.newInstance(
                true,
                false,
                title = "اختر تاريخ الميلاد"
            )

            // Opening on myCalendar lets a repeat tap start from the last picked or stored date.
            dialogFragment.setInitialDateTime(myCalendar)
            dialogFragment.show(parentFragmentManager, "StDatePickerDialog")

            dialogFragment.setOnDatePickedListener(object : OnDateTimePickedListener {
                override fun onDatePicked(
                    date: CmtpDate,
                    time24: CmtpTime24,
                    time12: CmtpTime12,
                ) {
                    val year = date.year
                    // The picker's month is one-based while Calendar.MONTH is zero-based, so March
                    // arrives as 3 and is stored as 2.
                    val month = date.month-1
                    val day = date.day

                    myCalendar.set(Calendar.YEAR,  year)
                    myCalendar.set(Calendar.MONTH, month)
                    myCalendar.set(Calendar.DAY_OF_MONTH, day)

                    // This formatted text is what editInfo later sends as the birth date. The
                    // calendar's time-of-day fields are left unchanged.
                    txtBirthDate.editText?.setText(myCalendar.timeInMillis.formatDate())

                }

            })

        }

        btnSend.setOnClickListener {
            // Fields are checked in the order birth date, gender, phone, address, and the first
            // empty one stops the chain. Each isEmpty call receives the message for its field, and
            // the confirmation dialog appears only when all four pass.
            if (!binding.edtBirthDate.isEmpty("تاريخ الميلاد مطلوب")) {
                if (!binding.gender.isEmpty("نوع الجنس مطلوب")) {
                    if (!binding.edtPhone.isEmpty("رقم الهاتف مطلوب")) {
                        if (!binding.edtAddress.isEmpty("العنوان مطلوب")) {
                            requireActivity().dialogTwoActionsExt(
                                titleTxt = R.string.text_edit_info,
                                detailsTxt = "هل انت متأكد من تعديل معلوماتك؟",
                                onDialogAcceptClicked = {
                                    editInfo()
                                },
                                onDialogDismissClicked = {
                                    doNothing()
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the form text as displayed. The gender label is mapped back to its constant; any other
     * text keeps the session's gender, or FEMALE when that is null.
     */
    private fun editInfo() {
        viewModel.updateInfo(
            binding.edtAddress.editText?.text.toString(),
            binding.edtPhone.editText?.text.toString(),
            binding.edtBirthDate.editText?.text.toString(),
            when (binding.gender.editText?.text.toString()) {
                "ذكر" -> Constant.GenderType.MALE
                "انثى" -> Constant.GenderType.FEMALE
                else -> viewModel.session.person.gender ?: Constant.GenderType.FEMALE
            }
        ).observe(viewLifecycleOwner) {
            // Loading disables save and cancel so the request cannot be resent or the sheet closed
            // mid-save. Error and Remote both re-enable them.
            when (it) {
                is StatefulResponse3.Error -> {
                    binding.progressBarLoading.gone()
                    binding.save.isEnabled=true
                    binding.cancel.isEnabled=true
                    Toasty.error(requireActivity(), it.message).show()
                }
                is StatefulResponse3.Loading -> {
                    binding.progressBarLoading.show()
                    binding.save.isEnabled=false
                    binding.cancel.isEnabled=false
                }
                is StatefulResponse3.Remote -> {
                    binding.progressBarLoading.gone()
                    binding.save.isEnabled=true
                    binding.cancel.isEnabled=true
                    // A Remote response counts as saved only when its status code equals OK. Any
                    // other or missing code shows the server message, which becomes the text
                    // "null" when the message is absent.
                    when (it.data.status?.statusCode) {
                        Constant.StatusCode.OK -> {
                            Toasty.success(requireActivity(), "لقد تم الحفظ بنجاح").show()
                            // Setting refreshParent on the shared view model lets the parent
                            // screen react before this sheet is dismissed.
                            viewModel.refreshParent.value=true
                            dismiss()
                        }
                        else -> Toasty.error(requireActivity(), it.data.status?.message.toString())
                            .show()
                    }
                }
                else -> doNothing()
            }
        }
    }

    /**
     * Called by the map dialog with the chosen coordinates. The map dialog's progress shows at
     * once and is cleared on either Error or Remote.
     */
    override fun confirm(latitude: Double, longitude: Double) {
        showMapDialog.progress(true)

        viewModel.updateLocation(latitude,longitude).observe(viewLifecycleOwner){
            when (it) {
                is StatefulResponse3.Error -> {
                    showMapDialog.progress(false)
                    Toasty.error(requireActivity(), it.message).show()
                }
                is StatefulResponse3.Remote -> {
                    showMapDialog.progress(false)
                    Toasty.success(requireActivity(), "لقد تم الحفظ بنجاح").show()
                    // Only the map dialog is dismissed on success, so this edit sheet stays open.
                    // Remote is treated as success here without checking its status code.
                    showMapDialog.dismiss()
                }
                else -> doNothing()
            }
        }    }

}
