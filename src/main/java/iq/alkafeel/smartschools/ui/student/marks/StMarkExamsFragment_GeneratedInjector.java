/*
 * Declares the method that injects dependencies into a StMarkExamsFragment.
 */
package iq.alkafeel.smartschools.ui.student.marks;

public interface StMarkExamsFragment_GeneratedInjector {
  void injectStMarkExamsFragment(StMarkExamsFragment stMarkExamsFragment);
}
