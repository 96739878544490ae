/*
 * Declares the method that injects dependencies into a StMarksDailyFragment.
 */
package iq.alkafeel.smartschools.ui.student.marks;

public interface StMarksDailyFragment_GeneratedInjector {
  void injectStMarksDailyFragment(StMarksDailyFragment stMarksDailyFragment);
}
