/*
 * Declares the one method through which a component injects dependencies into a QuestionsFragment.
 */
package iq.alkafeel.smartschools.ui.student.quiz;

public interface QuestionsFragment_GeneratedInjector {
  void injectQuestionsFragment(QuestionsFragment questionsFragment);
}
