/*
 * Hilt hook with one method that injects dependencies into a RatingsListFragment.
 */
package iq.alkafeel.smartschools.ui.student.ratings;

public interface RatingsListFragment_GeneratedInjector {
  void injectRatingsListFragment(RatingsListFragment ratingsListFragment);
}
