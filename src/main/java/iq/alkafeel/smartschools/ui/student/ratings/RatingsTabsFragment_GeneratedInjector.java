/*
 * Hilt hook with one method that injects dependencies into a RatingsTabsFragment.
 */
package iq.alkafeel.smartschools.ui.student.ratings;

public interface RatingsTabsFragment_GeneratedInjector {
  void injectRatingsTabsFragment(RatingsTabsFragment ratingsTabsFragment);
}
