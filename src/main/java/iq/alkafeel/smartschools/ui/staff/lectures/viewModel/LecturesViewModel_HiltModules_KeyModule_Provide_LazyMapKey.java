/*
 * Holds the LecturesViewModel name as the string key for the KeyModule map entry, beside a field
 * typed as that class.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

public final class LecturesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.lectures.viewModel.LecturesViewModel";

  static LecturesViewModel keepFieldType;
}
