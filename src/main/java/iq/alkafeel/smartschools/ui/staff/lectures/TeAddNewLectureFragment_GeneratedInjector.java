/*
 * Declares the single method through which a component fills the dependencies of a
 * TeAddNewLectureFragment instance.
 */
package iq.alkafeel.smartschools.ui.staff.lectures;

public interface TeAddNewLectureFragment_GeneratedInjector {
  void injectTeAddNewLectureFragment(TeAddNewLectureFragment teAddNewLectureFragment);
}
