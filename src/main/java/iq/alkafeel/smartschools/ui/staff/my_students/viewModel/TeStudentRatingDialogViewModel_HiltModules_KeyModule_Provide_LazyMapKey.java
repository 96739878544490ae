/*
 * String key for TeStudentRatingDialogViewModel used by its key-set entry, separate from the key
 * of the ViewModel binding.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

public final class TeStudentRatingDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TeStudentRatingDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.my_students.viewModel.TeStudentRatingDialogViewModel";
}
