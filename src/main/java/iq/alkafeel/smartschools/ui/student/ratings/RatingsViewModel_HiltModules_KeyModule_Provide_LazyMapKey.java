/*
 * Holds the fully qualified class name that serves as the lazy map key for the RatingsViewModel
 * key-set entry.
 */
package iq.alkafeel.smartschools.ui.student.ratings;

public final class RatingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RatingsViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.student.ratings.RatingsViewModel";
}
