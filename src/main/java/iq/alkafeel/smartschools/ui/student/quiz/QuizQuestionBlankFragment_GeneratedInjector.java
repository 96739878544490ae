/*
 * Declares the one method through which a component injects dependencies into a
 * QuizQuestionBlankFragment.
 */
package iq.alkafeel.smartschools.ui.student.quiz;

public interface QuizQuestionBlankFragment_GeneratedInjector {
  void injectQuizQuestionBlankFragment(QuizQuestionBlankFragment quizQuestionBlankFragment);
}
