/*
 * Declares the single method a Dagger component uses to inject dependencies into a
 * TeAddStudentNotificationBottomSheet.
 */
package iq.alkafeel.smartschools.ui.staff.my_students;

public interface TeAddStudentNotificationBottomSheet_GeneratedInjector {
  void injectTeAddStudentNotificationBottomSheet(
      TeAddStudentNotificationBottomSheet teAddStudentNotificationBottomSheet);
}
