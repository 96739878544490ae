/*
 * Declares the method through which Hilt injects the dependencies of a LectureCoursesFragment.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures;

public interface LectureCoursesFragment_GeneratedInjector {
  void injectLectureCoursesFragment(LectureCoursesFragment lectureCoursesFragment);
}
