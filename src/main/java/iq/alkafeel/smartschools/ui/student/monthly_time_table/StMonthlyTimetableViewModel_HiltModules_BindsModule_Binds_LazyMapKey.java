/*
 * Stores the view model's fully qualified class name as a string map key, next to a field of the
 * view model type.
 */
package iq.alkafeel.smartschools.ui.student.monthly_time_table;

public final class StMonthlyTimetableViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.student.monthly_time_table.StMonthlyTimetableViewModel";

  static StMonthlyTimetableViewModel keepFieldType;
}
