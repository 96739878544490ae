/*
 * Hilt-generated interface that injects dependencies into a TeDayFragment.
 */
package iq.alkafeel.smartschools.ui.staff.timetable;

public interface TeDayFragment_GeneratedInjector {
  void injectTeDayFragment(TeDayFragment TeDayFragment);
}
