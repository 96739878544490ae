/*
 * Stores StInfoViewModel's fully qualified name as the string map key, with a field of that type.
 */
package iq.alkafeel.smartschools.ui.student.profile;

public final class StInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.student.profile.StInfoViewModel";

  static StInfoViewModel keepFieldType;
}
