/*
 * Declares the method through which Hilt injects the dependencies of a LectureReadFragment.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures;

public interface LectureReadFragment_GeneratedInjector {
  void injectLectureReadFragment(LectureReadFragment lectureReadFragment);
}
