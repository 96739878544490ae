/*
 * Holds the string name that keys TeStudentRatingDialogViewModel in the lazily keyed ViewModel
 * binding map.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

/**
 * @see TeStudentRatingDialogViewModel_HiltModules.BindsModule#binds(TeStudentRatingDialogViewModel)
 */
public final class TeStudentRatingDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Never assigned; only its declared type is relevant.
   */
  static TeStudentRatingDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.my_students.viewModel.TeStudentRatingDialogViewModel";
}
