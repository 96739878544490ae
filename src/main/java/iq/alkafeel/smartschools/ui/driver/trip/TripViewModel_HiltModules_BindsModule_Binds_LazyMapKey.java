/*
 * Keeps TripViewModel's qualified name as the lazy class key string for BindsModule's map entry.
 */
package iq.alkafeel.smartschools.ui.driver.trip;

public final class TripViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TripViewModel keepFieldType;

  public static String lazyClassKeyName;

  static {
    lazyClassKeyName = "iq.alkafeel.smartschools.ui.driver.trip.TripViewModel";
  }
}
