/*
 * Declares the method through which Hilt's component fills the injected fields of an
 * AddAttendanceDialog.
 */
package iq.alkafeel.smartschools.ui.staff.attendance;

public interface AddAttendanceDialog_GeneratedInjector {
  void injectAddAttendanceDialog(AddAttendanceDialog addAttendanceDialog);
}
