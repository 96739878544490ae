/*
 * Holds TrackingViewModel's fully qualified name as the KeyModule lazy map key, with a field of
 * that type.
 */
package iq.alkafeel.smartschools.ui.general.tracking;

public final class TrackingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.general.tracking.TrackingViewModel";

  static TrackingViewModel keepFieldType;
}
