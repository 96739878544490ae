/*
 * Holds SupportViewModel's fully qualified name as the KeyModule lazy map key, with a field of
 * that type.
 */
package iq.alkafeel.smartschools.ui.general.support;

public final class SupportViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.general.support.SupportViewModel";

  static SupportViewModel keepFieldType;
}
