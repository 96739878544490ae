/*
 * Records AddSlideViewModel's fully qualified class name as a string for the BindsModule map key,
 * beside a field typed as that class.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

public final class AddSlideViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AddSlideViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddSlideViewModel";
}
