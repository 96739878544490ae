/*
 * Declares the method through which Hilt's component fills the injected fields of an
 * AttendanceClassesFragment.
 */
package iq.alkafeel.smartschools.ui.staff.attendance;

public interface AttendanceClassesFragment_GeneratedInjector {
  void injectAttendanceClassesFragment(AttendanceClassesFragment attendanceClassesFragment);
}
