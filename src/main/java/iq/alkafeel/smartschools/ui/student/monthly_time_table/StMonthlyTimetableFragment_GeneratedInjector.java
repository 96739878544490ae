/*
 * Declares the one method through which a component injects dependencies into a
 * StMonthlyTimetableFragment.
 */
package iq.alkafeel.smartschools.ui.student.monthly_time_table;

public interface StMonthlyTimetableFragment_GeneratedInjector {
  void injectStMonthlyTimetableFragment(StMonthlyTimetableFragment stMonthlyTimetableFragment);
}
