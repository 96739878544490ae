/*
 * Declares the method through which Hilt's component fills the injected fields of a
 * MyStudentsRatingListFragment instance.
 */
package iq.alkafeel.smartschools.ui.staff.assessment.tabs;

public interface MyStudentsRatingListFragment_GeneratedInjector {
  void injectMyStudentsRatingListFragment(
      MyStudentsRatingListFragment myStudentsRatingListFragment);
}
