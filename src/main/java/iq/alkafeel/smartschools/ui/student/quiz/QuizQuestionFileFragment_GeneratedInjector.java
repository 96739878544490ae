/*
 * Declares the one method through which a component injects dependencies into a
 * QuizQuestionFileFragment.
 */
package iq.alkafeel.smartschools.ui.student.quiz;

public interface QuizQuestionFileFragment_GeneratedInjector {
  void injectQuizQuestionFileFragment(QuizQuestionFileFragment quizQuestionFileFragment);
}
