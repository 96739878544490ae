/*
 * Supplies the AddHwViewModel class name that KeyModule's key-set entry uses as its lazy map key
 * string.
 */
package iq.alkafeel.smartschools.ui.staff.home_work.view_model;

public final class AddHwViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AddHwViewModel keepFieldType;

  public static String lazyClassKeyName =
      "iq.alkafeel.smartschools.ui.staff.home_work.view_model.AddHwViewModel";
}
