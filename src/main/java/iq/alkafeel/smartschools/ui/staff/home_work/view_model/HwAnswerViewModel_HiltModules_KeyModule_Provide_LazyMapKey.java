/*
 * Supplies the HwAnswerViewModel class name used as the lazy map key string for KeyModule's
 * key-set entry.
 */
package iq.alkafeel.smartschools.ui.staff.home_work.view_model;

public final class HwAnswerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HwAnswerViewModel keepFieldType;

  public static String lazyClassKeyName =
      "iq.alkafeel.smartschools.ui.staff.home_work.view_model.HwAnswerViewModel";
}
