/*
 * Keeps the string name that keys StudentRatingViewModel in the lazily keyed binding map.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

/**
 * @see StudentRatingViewModel_HiltModules.BindsModule#binds(StudentRatingViewModel)
 */
public final class StudentRatingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Never assigned; only its type matters.
   */
  static StudentRatingViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.my_students.viewModel.StudentRatingViewModel";
}
