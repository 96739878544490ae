/*
 * Holds the string key that stands for StudentHomeworksViewModel in the lazily keyed binding map.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

/**
 * @see StudentHomeworksViewModel_HiltModules.BindsModule#binds(StudentHomeworksViewModel)
 */
public final class StudentHomeworksViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Never assigned; only its declared type counts.
   */
  static StudentHomeworksViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.my_students.viewModel.StudentHomeworksViewModel";
}
