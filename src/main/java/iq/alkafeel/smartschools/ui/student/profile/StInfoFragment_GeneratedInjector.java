/*
 * Declares the one method through which a component injects dependencies into a StInfoFragment.
 */
package iq.alkafeel.smartschools.ui.student.profile;

public interface StInfoFragment_GeneratedInjector {
  void injectStInfoFragment(StInfoFragment stInfoFragment);
}
