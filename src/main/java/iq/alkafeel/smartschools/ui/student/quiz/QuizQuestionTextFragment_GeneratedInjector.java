/*
 * Declares the one method through which a component injects dependencies into a
 * QuizQuestionTextFragment.
 */
package iq.alkafeel.smartschools.ui.student.quiz;

public interface QuizQuestionTextFragment_GeneratedInjector {
  void injectQuizQuestionTextFragment(QuizQuestionTextFragment quizQuestionTextFragment);
}
