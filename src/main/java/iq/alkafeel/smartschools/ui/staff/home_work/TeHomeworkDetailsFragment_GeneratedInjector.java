/*
 * Declares one method that takes a TeHomeworkDetailsFragment, for an implementing component to
 * fill its injected members.
 */
package iq.alkafeel.smartschools.ui.staff.home_work;

public interface TeHomeworkDetailsFragment_GeneratedInjector {
  void injectTeHomeworkDetailsFragment(TeHomeworkDetailsFragment teHomeworkDetailsFragment);
}
