/*
 * Declares one method that injects dependencies into a given TeQuizResultsFragment.
 */
package iq.alkafeel.smartschools.ui.staff.quiz;

public interface TeQuizResultsFragment_GeneratedInjector {
  void injectTeQuizResultsFragment(TeQuizResultsFragment teQuizResultsFragment);
}
