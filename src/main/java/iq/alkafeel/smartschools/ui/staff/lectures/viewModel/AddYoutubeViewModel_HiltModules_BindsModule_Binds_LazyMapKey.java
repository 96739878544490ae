/*
 * Records AddYoutubeViewModel's fully qualified class name as a string for the BindsModule map
 * key, beside a field typed as that class.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

public final class AddYoutubeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AddYoutubeViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddYoutubeViewModel";
}
