/*
 * Declares the method through which Hilt's component fills the injected fields of a
 * StudentAttendancesFragment.
 */
package iq.alkafeel.smartschools.ui.staff.attendance;

public interface StudentAttendancesFragment_GeneratedInjector {
  void injectStudentAttendancesFragment(StudentAttendancesFragment studentAttendancesFragment);
}
