/*
 * Declares the single method through which a component fills the dependencies of a
 * TeAddLecturePageFragment instance.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add;

public interface TeAddLecturePageFragment_GeneratedInjector {
  void injectTeAddLecturePageFragment(TeAddLecturePageFragment teAddLecturePageFragment);
}
