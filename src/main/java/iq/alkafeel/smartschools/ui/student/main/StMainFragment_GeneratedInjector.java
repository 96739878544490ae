/*
 * Declares the method that injects dependencies into a StMainFragment.
 */
package iq.alkafeel.smartschools.ui.student.main;

public interface StMainFragment_GeneratedInjector {
  void injectStMainFragment(StMainFragment stMainFragment);
}
