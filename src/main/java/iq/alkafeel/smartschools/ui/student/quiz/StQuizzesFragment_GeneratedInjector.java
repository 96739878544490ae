/*
 * Declares the one method through which a component injects dependencies into a StQuizzesFragment.
 */
package iq.alkafeel.smartschools.ui.student.quiz;

public interface StQuizzesFragment_GeneratedInjector {
  void injectStQuizzesFragment(StQuizzesFragment stQuizzesFragment);
}
