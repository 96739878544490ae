/*
 * Records AddLectureViewModel's fully qualified class name as a string, next to a static field
 * typed as that class.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

public final class AddLectureViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AddLectureViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddLectureViewModel";
}
