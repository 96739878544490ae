package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

/**
 * Pairs the fully qualified class name used as the lazy map key with a static field of the
 * AddBlanksViewModel type, which keeps that type referenced alongside the name.
 */
public final class AddBlanksViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddBlanksViewModel";

  static AddBlanksViewModel keepFieldType;
}
