/*
 * Declares the method that injects dependencies into a StMarksCoursesFragment.
 */
package iq.alkafeel.smartschools.ui.student.marks;

public interface StMarksCoursesFragment_GeneratedInjector {
  void injectStMarksCoursesFragment(StMarksCoursesFragment stMarksCoursesFragment);
}
