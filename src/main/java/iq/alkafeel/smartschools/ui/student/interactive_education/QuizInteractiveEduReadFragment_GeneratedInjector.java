/*
 * Declares one method through which dependencies are injected into a
 * QuizInteractiveEduReadFragment.
 */
package iq.alkafeel.smartschools.ui.student.interactive_education;

public interface QuizInteractiveEduReadFragment_GeneratedInjector {
  void injectQuizInteractiveEduReadFragment(
      QuizInteractiveEduReadFragment quizInteractiveEduReadFragment);
}
