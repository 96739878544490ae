/*
 * Holds the view model's qualified class name for use as the key set's string key, plus a field
 * typed as the view model.
 */
package iq.alkafeel.smartschools.ui.student.monthly_time_table;

public final class StMonthlyTimetableViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.student.monthly_time_table.StMonthlyTimetableViewModel";

  static StMonthlyTimetableViewModel keepFieldType;
}
