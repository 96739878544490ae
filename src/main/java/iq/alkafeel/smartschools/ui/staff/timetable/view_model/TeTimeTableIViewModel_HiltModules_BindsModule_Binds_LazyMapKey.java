package iq.alkafeel.smartschools.ui.staff.timetable.view_model;

/**
 * Holds the class name used as the lazy map key of the view model binding.
 */
public final class TeTimeTableIViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TeTimeTableIViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name, or the lookup misses.
   */
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.timetable.view_model.TeTimeTableIViewModel";
}
