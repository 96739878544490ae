/*
 * Answers a leave-confirmation dialog: yes leaves the attendance classes screen, no keeps it.
 */
package iq.alkafeel.smartschools.ui.staff.attendance

import androidx.activity.OnBackPressedCallback
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.smartschools.utils.extension.doNothing

class OnBackConfirmListener(
    private val  callback :OnBackPressedCallback,
    private val fragment: AttendanceClassesFragment
) : Dialogs.ConfirmDialogListener {
    override fun onYes() {
        // Disabled first so this callback no longer catches back presses after leaving is
        // confirmed.
        callback.isEnabled =false
        fragment.activity?.supportFragmentManager?.popBackStack()
    }
    override fun onNo() {
        doNothing()
    }
}
