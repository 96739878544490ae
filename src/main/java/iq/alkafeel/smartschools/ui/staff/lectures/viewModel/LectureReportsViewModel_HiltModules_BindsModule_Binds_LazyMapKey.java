/*
 * Records LectureReportsViewModel's fully qualified class name as a string for the BindsModule map
 * key, beside a static field typed as that class.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

public final class LectureReportsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LectureReportsViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.lectures.viewModel.LectureReportsViewModel";
}
