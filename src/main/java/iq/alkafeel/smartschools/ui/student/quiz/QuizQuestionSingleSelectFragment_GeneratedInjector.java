/*
 * Declares the one method through which a component injects dependencies into a
 * QuizQuestionSingleSelectFragment.
 */
package iq.alkafeel.smartschools.ui.student.quiz;

public interface QuizQuestionSingleSelectFragment_GeneratedInjector {
  void injectQuizQuestionSingleSelectFragment(
      QuizQuestionSingleSelectFragment quizQuestionSingleSelectFragment);
}
