/*
 * Declares the one method through which a component injects dependencies into a
 * QuizQuestionMultiSelectFragment.
 */
package iq.alkafeel.smartschools.ui.student.quiz;

public interface QuizQuestionMultiSelectFragment_GeneratedInjector {
  void injectQuizQuestionMultiSelectFragment(
      QuizQuestionMultiSelectFragment quizQuestionMultiSelectFragment);
}
