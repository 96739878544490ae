/*
 * Holds StInfoViewModel's qualified class name as the key set's string key, with a field of that
 * type.
 */
package iq.alkafeel.smartschools.ui.student.profile;

public final class StInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.student.profile.StInfoViewModel";

  static StInfoViewModel keepFieldType;
}
