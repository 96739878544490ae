/*
 * Declares one method that takes a HomeworksFragment, for an implementing component to fill its
 * injected members.
 */
package iq.alkafeel.smartschools.ui.staff.home_work;

public interface HomeworksFragment_GeneratedInjector {
  void injectHomeworksFragment(HomeworksFragment homeworksFragment);
}
