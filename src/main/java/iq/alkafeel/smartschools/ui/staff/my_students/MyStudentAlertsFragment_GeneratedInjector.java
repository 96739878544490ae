/*
 * Declares the single method a Dagger component uses to inject dependencies into a
 * MyStudentAlertsFragment.
 */
package iq.alkafeel.smartschools.ui.staff.my_students;

public interface MyStudentAlertsFragment_GeneratedInjector {
  void injectMyStudentAlertsFragment(MyStudentAlertsFragment myStudentAlertsFragment);
}
