/*
 * Declares the one method through which a component injects dependencies into a
 * StQuizCoursesListFragment.
 */
package iq.alkafeel.smartschools.ui.student.quiz;

public interface StQuizCoursesListFragment_GeneratedInjector {
  void injectStQuizCoursesListFragment(StQuizCoursesListFragment stQuizCoursesListFragment);
}
