package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

/**
 * The map key as a string. It must equal the view model's fully qualified name.
 */
public final class AddBlanksViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddBlanksViewModel";

  static AddBlanksViewModel keepFieldType;
}
