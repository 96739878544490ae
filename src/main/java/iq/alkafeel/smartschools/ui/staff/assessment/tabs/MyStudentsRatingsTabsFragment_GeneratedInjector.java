/*
 * Declares the method through which Hilt's component fills the injected fields of a
 * MyStudentsRatingsTabsFragment instance.
 */
package iq.alkafeel.smartschools.ui.staff.assessment.tabs;

public interface MyStudentsRatingsTabsFragment_GeneratedInjector {
  void injectMyStudentsRatingsTabsFragment(
      MyStudentsRatingsTabsFragment myStudentsRatingsTabsFragment);
}
