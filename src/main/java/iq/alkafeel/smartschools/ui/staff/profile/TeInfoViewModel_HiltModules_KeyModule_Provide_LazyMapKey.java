/*
 * Records TeInfoViewModel's fully qualified name as the lazy key string for the key-set entry.
 */
package iq.alkafeel.smartschools.ui.staff.profile;

public final class TeInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TeInfoViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.profile.TeInfoViewModel";
}
