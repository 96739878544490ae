/*
 * Repeats the class-name key used by the binds key holder. The typed static field keeps the view
 * model class referenced.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks.viewModel;

public final class TeExamsMarksViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.exams_marks.viewModel.TeExamsMarksViewModel";

  static TeExamsMarksViewModel keepFieldType;
}
