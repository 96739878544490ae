/*
 * Declares one method that injects dependencies into a given TeQuizzesFragment.
 */
package iq.alkafeel.smartschools.ui.staff.quiz;

public interface TeQuizzesFragment_GeneratedInjector {
  void injectTeQuizzesFragment(TeQuizzesFragment teQuizzesFragment);
}
