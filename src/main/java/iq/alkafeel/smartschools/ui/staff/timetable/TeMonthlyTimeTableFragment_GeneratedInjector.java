/*
 * Hilt-generated interface that injects dependencies into a TeMonthlyTimeTableFragment.
 */
package iq.alkafeel.smartschools.ui.staff.timetable;

public interface TeMonthlyTimeTableFragment_GeneratedInjector {
  void injectTeMonthlyTimeTableFragment(TeMonthlyTimeTableFragment TeMonthlyTimeTableFragment);
}
