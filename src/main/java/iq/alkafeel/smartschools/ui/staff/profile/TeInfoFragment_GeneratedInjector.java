/*
 * Declares one method that injects dependencies into a given TeInfoFragment.
 */
package iq.alkafeel.smartschools.ui.staff.profile;

public interface TeInfoFragment_GeneratedInjector {
  void injectTeInfoFragment(TeInfoFragment teInfoFragment);
}
