/*
 * Declares the single method a Dagger component uses to inject dependencies into a TeMainFragment.
 */
package iq.alkafeel.smartschools.ui.staff.main;

public interface TeMainFragment_GeneratedInjector {
  void injectTeMainFragment(TeMainFragment teMainFragment);
}
