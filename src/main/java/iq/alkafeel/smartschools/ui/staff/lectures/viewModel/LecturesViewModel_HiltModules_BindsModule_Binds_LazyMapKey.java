/*
 * Holds the fully qualified LecturesViewModel name as the string key for the BindsModule map
 * entry, beside a field typed as that class.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

public final class LecturesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.lectures.viewModel.LecturesViewModel";

  static LecturesViewModel keepFieldType;
}
