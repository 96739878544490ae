/*
 * Declares one method that takes a HomeworkAnswerFragment, for an implementing component to fill
 * its injected members.
 */
package iq.alkafeel.smartschools.ui.staff.home_work;

public interface HomeworkAnswerFragment_GeneratedInjector {
  void injectHomeworkAnswerFragment(HomeworkAnswerFragment homeworkAnswerFragment);
}
