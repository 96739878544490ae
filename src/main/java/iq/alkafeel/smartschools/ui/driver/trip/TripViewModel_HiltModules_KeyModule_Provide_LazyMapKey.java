/*
 * Keeps TripViewModel's qualified name as the lazy class key string for KeyModule's key-set entry.
 */
package iq.alkafeel.smartschools.ui.driver.trip;

public final class TripViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TripViewModel keepFieldType;

  public static String lazyClassKeyName;

  static {
    lazyClassKeyName = "iq.alkafeel.smartschools.ui.driver.trip.TripViewModel";
  }
}
