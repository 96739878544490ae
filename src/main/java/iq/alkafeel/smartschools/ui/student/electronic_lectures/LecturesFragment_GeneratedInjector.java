/*
 * Declares the method through which Hilt injects the dependencies of a LecturesFragment.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures;

public interface LecturesFragment_GeneratedInjector {
  void injectLecturesFragment(LecturesFragment lecturesFragment);
}
