/*
 * Hilt hook with one method that injects dependencies into a SchoolCalendarFragmentSt.
 */
package iq.alkafeel.smartschools.ui.student.school_calendar;

public interface SchoolCalendarFragmentSt_GeneratedInjector {
  void injectSchoolCalendarFragmentSt(SchoolCalendarFragmentSt schoolCalendarFragmentSt);
}
