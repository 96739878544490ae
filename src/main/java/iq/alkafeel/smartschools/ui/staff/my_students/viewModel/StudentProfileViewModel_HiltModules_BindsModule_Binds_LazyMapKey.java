/*
 * Holds the string key that stands for StudentProfileViewModel in the lazily keyed ViewModel
 * binding map.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

/**
 * @see StudentProfileViewModel_HiltModules.BindsModule#binds(StudentProfileViewModel)
 */
public final class StudentProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Never assigned; only its declared type is the point.
   */
  static StudentProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.my_students.viewModel.StudentProfileViewModel";
}
