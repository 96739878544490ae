/*
 * Stores the view model's fully qualified class name as the map key string. The static field typed
 * as the view model keeps that class referenced.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks.viewModel;

public final class TeExamsMarksViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.exams_marks.viewModel.TeExamsMarksViewModel";

  static TeExamsMarksViewModel keepFieldType;
}
