/*
 * Declares the single method a Dagger component uses to inject dependencies into a
 * MyStudentHomeworksFragment.
 */
package iq.alkafeel.smartschools.ui.staff.my_students;

public interface MyStudentHomeworksFragment_GeneratedInjector {
  void injectMyStudentHomeworksFragment(MyStudentHomeworksFragment myStudentHomeworksFragment);
}
