/*
 * Supplies the HwAnswersViewModel class name used as the lazy map key string for BindsModule's
 * binding.
 */
package iq.alkafeel.smartschools.ui.staff.home_work.view_model;

public final class HwAnswersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HwAnswersViewModel keepFieldType;

  public static String lazyClassKeyName =
      "iq.alkafeel.smartschools.ui.staff.home_work.view_model.HwAnswersViewModel";
}
