/*
 * Hilt-generated interface that injects dependencies into a TeMonthlyTableTabFragment.
 */
package iq.alkafeel.smartschools.ui.staff.timetable;

public interface TeMonthlyTableTabFragment_GeneratedInjector {
  void injectTeMonthlyTableTabFragment(TeMonthlyTableTabFragment TeMonthlyTableTabFragment);
}
