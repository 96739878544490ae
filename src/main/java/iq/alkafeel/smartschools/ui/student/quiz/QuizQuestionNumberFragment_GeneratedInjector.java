/*
 * Declares the one method through which a component injects dependencies into a
 * QuizQuestionNumberFragment.
 */
package iq.alkafeel.smartschools.ui.student.quiz;

public interface QuizQuestionNumberFragment_GeneratedInjector {
  void injectQuizQuestionNumberFragment(QuizQuestionNumberFragment quizQuestionNumberFragment);
}
