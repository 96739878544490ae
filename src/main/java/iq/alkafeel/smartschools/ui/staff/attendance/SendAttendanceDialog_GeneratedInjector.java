/*
 * Declares the method through which Hilt's component fills the injected fields of a
 * SendAttendanceDialog.
 */
package iq.alkafeel.smartschools.ui.staff.attendance;

public interface SendAttendanceDialog_GeneratedInjector {
  void injectSendAttendanceDialog(SendAttendanceDialog sendAttendanceDialog);
}
