/*
 * Declares the hook through which a HomeworksFragment receives its injected dependencies.
 */
package iq.alkafeel.smartschools.ui.student.home_work;

public interface HomeworksFragment_GeneratedInjector {
  void injectHomeworksFragment(HomeworksFragment homeworksFragment);
}
