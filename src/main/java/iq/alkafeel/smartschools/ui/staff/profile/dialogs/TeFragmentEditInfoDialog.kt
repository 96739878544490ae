/*
 * A bottom-sheet form that fills the teacher's gender, address, phone and birth date from the
 * session's person. It checks that all four are filled, asks for confirmation, and then sends them
 * through the view model it shares with its parent. It observes the result to show progress, toast
 * the outcome and dismiss. The map dialog it opens calls back into confirm with the picked
 * coordinates, and those are sent as a separate location update. birthDate carries the picked date
 * between the picker and the text field, while save reads the text fields.
 */
package iq.alkafeel.smartschools.ui.staff.profile.dialogs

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
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeFragmentEditInfoDialogBinding
import iq.alkafeel.smartschools.ui.general.ShowMapDialog
import iq.alkafeel.smartschools.ui.general.base.BaseBottomSheetDialog
import iq.alkafeel.smartschools.ui.staff.profile.TeInfoViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.smartschools.utils.extension.formatDate
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.isEmpty
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.widget.DialogsUtils
import iq.alkafeel.utils.toast.Toasty
import java.time.LocalDate

/**
 * Edits the teacher's birth date, gender, phone and address (and location from the map). Shown as
 * a child of TeInfoFragment, whose view model it shares so the profile reloads after a save.
 */
@AndroidEntryPoint(BaseBottomSheetDialog::class)
class TeFragmentEditInfoDialog : Hilt_TeFragmentEditInfoDialog(R.layout.te_fragment_edit_info_dialog),
    ShowMapDialog.ChangeLocationDialogCallbacks {

    /**
     * requireParentFragment throws IllegalStateException when the dialog has no parent fragment,
     * so it must be shown from inside a fragment. Setting refreshParent here therefore lands on
     * the parent's instance.
     */
    private val viewModel: TeInfoViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val binding: TeFragmentEditInfoDialogBinding by viewBinding(CreateMethod.BIND)
    private lateinit var showMapDialog: ShowMapDialog
    /**
     * The 2000-01-01 default only seeds the picker when the person has no birth date. It is
     * replaced by the person's date and by each pick.
     */
    private var birthDate: LocalDate = LocalDate.of(2000, 1, 1)
    override val scrollView: View get() = binding.scrollView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built anew with each view, with this fragment as the target of its confirm callback.
        showMapDialog = ShowMapDialog(this)
        val person = viewModel.session.person
        // A gender other than the two constants gives null, leaving the field empty, so the save
        // check blocks until a gender is chosen.
        binding.gender.editText?.setText(
            when (person.gender) {
                Constant.GenderType.MALE -> "ذكر"
                Constant.GenderType.FEMALE -> "انثى"
                else -> null
            }
        )
        // These labels must match the one editInfo compares against: any text other than the male
        // label is sent as FEMALE.
        binding.genderDropDown.setAdapter(
            ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_dropdown_item)
                .apply { addAll(listOf("ذكر", "انثى")) }
        )
        binding.edtAddress.editText?.setText(person.address.orEmpty())
        binding.edtPhone.editText?.setText(person.phone.orEmpty())
        // Only a stored date replaces the default; without one the field stays empty and the
        // picker opens at 2000-01-01.
        person.birthDate?.let {
            birthDate = it
            binding.edtBirthDate.editText?.setText(it.formatDate())
        }
        binding.edtAddress.setStartIconOnClickListener {
            // The tag lookup keeps a second tap from adding another map dialog while one is
            // already in the manager.
            if (parentFragmentManager.findFragmentByTag("te_dialog_map") == null)
                showMapDialog.show(parentFragmentManager, "te_dialog_map")
        }
        binding.cancel.setOnClickListener { dismiss() }
        binding.edtBirthDate.editText?.setOnClickListener {
            val picker = CmtpDateTimeDialogFragment.newInstance(true, false, title = "اختر تاريخ الميلاد")
            // Calendar months start at 0 while monthValue runs 1-12, hence the -1; for example,
            // 2000-01-01 becomes year 2000, month 0, day 1.
            picker.setInitialDateTime(
                java.util.Calendar.getInstance().apply { set(birthDate.year, birthDate.monthValue - 1, birthDate.dayOfMonth) }
            )
            picker.show(parentFragmentManager, "TeDatePickerDialog")
            picker.setOnDatePickedListener(object : OnDateTimePickedListener {
                override fun onDatePicked(date: CmtpDate, time24: CmtpTime24, time12: CmtpTime12) {
                    // LocalDate.of throws DateTimeException if the picked year, month and day do
                    // not form a valid date.
                    birthDate = LocalDate.of(date.year, date.month, date.day)
                    binding.edtBirthDate.editText?.setText(birthDate.formatDate())
                }
            })
        }
        binding.save.setOnClickListener {
            // || stops at the first empty field, so the later checks do not run, and nothing is
            // sent while any field is empty.
            if (binding.edtBirthDate.isEmpty("تاريخ الميلاد مطلوب") || binding.gender.isEmpty("نوع الجنس مطلوب")
                || binding.edtPhone.isEmpty("رقم الهاتف مطلوب") || binding.edtAddress.isEmpty("العنوان مطلوب")
            ) return@setOnClickListener
            // The update starts only from onYes; onNo does nothing and leaves the form open with
            // its values.
            DialogsUtils.confirm(requireActivity(), getString(R.string.text_edit_info), "هل انت متأكد من تعديل معلوماتك؟",
                object : Dialogs.ConfirmDialogListener {
                    override fun onYes() = editInfo()
                    override fun onNo() {}
                }).show()
        }
    }

    private fun editInfo() {
        // The birth date is sent as the field's displayed text rather than the birthDate value, so
        // the two can differ only if the field was edited another way.
        viewModel.updateTeacherInfo(
            binding.edtBirthDate.editText?.text.toString(),
            binding.edtPhone.editText?.text.toString(),
            binding.edtAddress.editText?.text.toString(),
            if (binding.gender.editText?.text.toString() == "ذكر") Constant.GenderType.MALE else Constant.GenderType.FEMALE
        ).observe(viewLifecycleOwner) {
            // The buttons stay disabled during loading, so a second save or a cancel cannot start
            // mid-request; every other state enables them again.
            val loading = it is StatefulResponse3.Loading
            if (loading) binding.progressBarLoading.show() else binding.progressBarLoading.gone()
            binding.save.isEnabled = !loading
            binding.cancel.isEnabled = !loading
            when (it) {
                is StatefulResponse3.Error -> Toasty.error(requireActivity(), it.message).show()
                is StatefulResponse3.Remote ->
                    if (it.data.status?.statusCode == Constant.StatusCode.OK) {
                        Toasty.success(requireActivity(), "لقد تم الحفظ بنجاح").show()
                        // Set before dismiss, on the parent-scoped view model, so the flag
                        // outlives this dialog's view.
                        viewModel.refreshParent.value = true
                        dismiss()
                    } else Toasty.error(requireActivity(), it.data.status?.message.toString()).show()
                else -> {}
            }
        }
    }

    /**
     * Progress stays on until an Error or Remote state arrives. The map dialog closes only on an
     * OK status, so after a failed status the user can pick again.
     */
    override fun confirm(latitude: Double, longitude: Double) {
        showMapDialog.progress(true)
        viewModel.updateLocation(latitude, longitude).observe(viewLifecycleOwner) {
            when (it) {
                is StatefulResponse3.Error -> {
                    showMapDialog.progress(false)
                    Toasty.error(requireActivity(), it.message).show()
                }
                is StatefulResponse3.Remote -> {
                    showMapDialog.progress(false)
                    if (it.data.status?.statusCode == Constant.StatusCode.OK) {
                        Toasty.success(requireActivity(), "لقد تم الحفظ بنجاح").show()
                        showMapDialog.dismiss()
                    } else Toasty.error(requireActivity(), it.data.status?.message.toString()).show()
                }
                else -> {}
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = TeFragmentEditInfoDialog()
    }
}
