package iq.alkafeel.smartschools.ui.staff.timetable.view_model;

/**
 * Holds the class name used as the lazy map key of the view model key binding.
 */
public final class TeTimeTableIViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TeTimeTableIViewModel keepFieldType;

  /**
   * Same class name as the binds key; both entries share one key.
   */
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.timetable.view_model.TeTimeTableIViewModel";
}
