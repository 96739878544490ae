/*
 * Declares the single method a Dagger component uses to inject dependencies into a
 * MyStudentsListFragment.
 */
package iq.alkafeel.smartschools.ui.staff.my_students;

public interface MyStudentsListFragment_GeneratedInjector {
  void injectMyStudentsListFragment(MyStudentsListFragment myStudentsListFragment);
}
