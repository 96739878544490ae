/*
 * Holds the fully qualified name of LectureReportsViewModel as a string map key, with a static
 * field typed as that class.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

public final class LectureReportsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.lectures.viewModel.LectureReportsViewModel";

  static LectureReportsViewModel keepFieldType;
}
