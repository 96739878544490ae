/*
 * Declares one method that takes a TeHomeworksClassesFragment, for an implementing component to
 * fill its injected members.
 */
package iq.alkafeel.smartschools.ui.staff.home_work;

public interface TeHomeworksClassesFragment_GeneratedInjector {
  void injectTeHomeworksClassesFragment(TeHomeworksClassesFragment teHomeworksClassesFragment);
}
