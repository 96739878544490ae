/*
 * Declares the method through which Hilt injects the dependencies of an AttendanceFragmentSt.
 */
package iq.alkafeel.smartschools.ui.student.attendance;

public interface AttendanceFragmentSt_GeneratedInjector {
  void injectAttendanceFragmentSt(AttendanceFragmentSt attendanceFragmentSt);
}
