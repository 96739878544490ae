package iq.alkafeel.smartschools.ui.staff.timetable.view_model;

/**
 * Holds the class name used as the lazy map key of the view model key binding.
 */
public final class TeMonthlyTimetableViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TeMonthlyTimetableViewModel keepFieldType;

  /**
   * Same class name as the binds key; both map entries must share it.
   */
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.timetable.view_model.TeMonthlyTimetableViewModel";
}
