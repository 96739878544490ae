/*
 * Declares the single method a Dagger component uses to inject dependencies into a
 * StudentProfileFragment.
 */
package iq.alkafeel.smartschools.ui.staff.my_students;

public interface StudentProfileFragment_GeneratedInjector {
  void injectStudentProfileFragment(StudentProfileFragment studentProfileFragment);
}
