/*
 * Declares the single method through which a component fills the dependencies of a
 * LectureReportsFragment instance.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.result;

public interface LectureReportsFragment_GeneratedInjector {
  void injectLectureReportsFragment(LectureReportsFragment lectureReportsFragment);
}
