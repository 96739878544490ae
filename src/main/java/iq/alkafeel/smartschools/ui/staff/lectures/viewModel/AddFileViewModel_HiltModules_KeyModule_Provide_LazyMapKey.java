/*
 * Holds the class name string that acts as the lazy map key, together with a static field of type
 * AddFileViewModel that keeps the type referenced next to that name.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

public final class AddFileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddFileViewModel";

  static AddFileViewModel keepFieldType;
}
