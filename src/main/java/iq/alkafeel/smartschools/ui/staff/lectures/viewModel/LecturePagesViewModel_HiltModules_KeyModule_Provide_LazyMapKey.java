/*
 * Records LecturePagesViewModel's fully qualified class name as a string for the KeyModule map
 * key, beside a field typed as that class.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

public final class LecturePagesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LecturePagesViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.lectures.viewModel.LecturePagesViewModel";
}
