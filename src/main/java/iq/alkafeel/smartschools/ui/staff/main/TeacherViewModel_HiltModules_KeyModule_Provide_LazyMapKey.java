/*
 * Holds the TeacherViewModel class name as the string key for the KeyModule entry, with a field
 * typed as that class.
 */
package iq.alkafeel.smartschools.ui.staff.main;

public final class TeacherViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.main.TeacherViewModel";

  static TeacherViewModel keepFieldType;
}
