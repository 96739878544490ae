/*
 * Declares the single method a Dagger component uses to inject dependencies into a
 * MyStudentsClassesFragment.
 */
package iq.alkafeel.smartschools.ui.staff.my_students;

public interface MyStudentsClassesFragment_GeneratedInjector {
  void injectMyStudentsClassesFragment(MyStudentsClassesFragment myStudentsClassesFragment);
}
