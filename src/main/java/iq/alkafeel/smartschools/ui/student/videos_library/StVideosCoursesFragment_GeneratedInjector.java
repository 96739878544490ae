/*
 * Hilt hook with one method that injects dependencies into a StVideosCoursesFragment.
 */
package iq.alkafeel.smartschools.ui.student.videos_library;

public interface StVideosCoursesFragment_GeneratedInjector {
  void injectStVideosCoursesFragment(StVideosCoursesFragment stVideosCoursesFragment);
}
