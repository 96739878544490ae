/*
 * Declares the single method a Dagger component uses to inject dependencies into a TeMainActivity.
 */
package iq.alkafeel.smartschools.ui.staff.main;

public interface TeMainActivity_GeneratedInjector {
  void injectTeMainActivity(TeMainActivity teMainActivity);
}
