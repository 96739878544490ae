/*
 * Hilt hook with one method that injects dependencies into a WeeklyTimeTableFragment.
 */
package iq.alkafeel.smartschools.ui.student.weekly_time_table;

public interface WeeklyTimeTableFragment_GeneratedInjector {
  void injectWeeklyTimeTableFragment(WeeklyTimeTableFragment weeklyTimeTableFragment);
}
