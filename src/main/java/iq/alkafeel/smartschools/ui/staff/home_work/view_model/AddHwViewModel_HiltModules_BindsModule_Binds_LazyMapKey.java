/*
 * Supplies the AddHwViewModel class name that BindsModule's binding uses as its lazy map key
 * string.
 */
package iq.alkafeel.smartschools.ui.staff.home_work.view_model;

public final class AddHwViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AddHwViewModel keepFieldType;

  public static String lazyClassKeyName =
      "iq.alkafeel.smartschools.ui.staff.home_work.view_model.AddHwViewModel";
}
