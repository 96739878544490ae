/*
 * Hilt-generated interface that injects dependencies into a TeTimeTableFragment.
 */
package iq.alkafeel.smartschools.ui.staff.timetable;

public interface TeTimeTableFragment_GeneratedInjector {
  void injectTeTimeTableFragment(TeTimeTableFragment TeTimeTableFragment);
}
