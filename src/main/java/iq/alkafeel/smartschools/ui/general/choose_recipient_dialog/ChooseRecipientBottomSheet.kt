/*
 * Lets the user pick message recipients in a tabbed bottom sheet, either from recipient groups or
 * from classes and students, but never from both at once. All selections live in a
 * ChooseRecipientViewModel owned by the parent fragment, so the parent reads the result after the
 * sheet closes. Switching to a tab while the other tab has selections shows an alert card that can
 * clear them. Every dismissal then calls onSubmit.
 */
package iq.alkafeel.smartschools.ui.general.choose_recipient_dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.ui.general.base.BaseTabsBottomSheetFragment
import iq.alkafeel.smartschools.utils.extension.dp
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.utils.toast.Toasty

@AndroidEntryPoint(BaseTabsBottomSheetFragment::class)
class ChooseRecipientBottomSheet : Hilt_ChooseRecipientBottomSheet() {

    /**
     * Opens on tab 0 when any recipient group is selected. Otherwise it opens on tab 1 if the
     * layout holds more than one tab, else on 0. For example, with the groups tab hidden there is
     * one tab, so the result is 0.
     */
    override val firstSelectedTab: Int get() {
        return if (viewModel.selectedNotificationDestination.isNotEmpty())
            0
        else {
            if (viewModel.selectedClasses.isEmpty() && viewModel.selectedStudents.isEmpty())
                if (binding.tabLayout.childCount > 1) 1 else 0
            else
                if (binding.tabLayout.childCount > 1) 1 else 0
        }
    }


    override fun onTabAdapterCreated() {
        // The groups tab is added first, so when it is shown it takes index 0 and the classes tab
        // takes index 1.
        if (viewModel.showNotificationDestinationTab)
            adapter.add("مجاميع المستلمين", ChooseNotificationDestinationFragment())
        adapter.add("الصفوف و الطلاب", ChooseClassesStudentFragment())
    }

    override var tabClickListener: (View, Int) -> Unit = { tab, i ->
        when (i) {
            0 -> {
                // The tab switches only when the other tab's selection is empty. Otherwise the
                // alert's button clears the sets and calls the cancel callback, and the tab is not
                // switched.
                if (viewModel.selectedClasses.isNotEmpty() || viewModel.selectedStudents.isNotEmpty())
                    binding.alertCard.setText("لا يمكن الاختيار من الصفوف و مجاميع المستلمين سويتا يجب الاختيار من احدهما فقط")
                        .setButtonText("الغاء تحديد الصفوف و الطلاب")
                        .setCardRadius(24.dp)
                        .setButtonClickListener {
                            Toasty.success(requireContext(), "تم الغاء التحديد").show()
                            // cancel all selected classes and students
                            viewModel.selectedClasses = setOf()
                            viewModel.selectedStudents = setOf()
                            viewModel.cancelAllClassesStudent.invoke()
                        }.show()
                else
                    tabSelected(tab)
            }
            1 -> {
                if (viewModel.selectedNotificationDestination.isNotEmpty())
                    binding.alertCard.setText("لا يمكن الاختيار من الصفوف و مجاميع المستلمين سويتا يجب الاختيار من احدهما فقط")
                        .setButtonText("الغاء تحديد مجاميع المستلمين")
                        .setCardRadius(24.dp)
                        .setButtonClickListener {
                            Toasty.success(requireContext(), "تم الغاء التحديد").show()
                            // cancel select notification destination
                            viewModel.selectedNotificationDestination = setOf()
                            viewModel.cancelAllNotificationDestination.invoke()

                        }.show()
                else
                    tabSelected(tab)
            }
        }
    }

    /**
     * Scoped to the parent fragment, so the selections outlive this sheet and the parent can read
     * them.
     */
    private val viewModel by viewModels<ChooseRecipientViewModel>({requireParentFragment()})

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancel.gone()

        binding.submit.setOnClickListener {
            // Submit only dismisses the sheet; the result is delivered in onDismiss.
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including swipe or back, not only after the submit button.
        viewModel.onSubmit.invoke()
    }


}
