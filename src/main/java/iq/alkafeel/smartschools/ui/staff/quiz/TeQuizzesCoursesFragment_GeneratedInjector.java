/*
 * Declares one method that injects dependencies into a given TeQuizzesCoursesFragment.
 */
package iq.alkafeel.smartschools.ui.staff.quiz;

public interface TeQuizzesCoursesFragment_GeneratedInjector {
  void injectTeQuizzesCoursesFragment(TeQuizzesCoursesFragment teQuizzesCoursesFragment);
}
