/*
 * Stores the fully qualified StMarksViewModel class name as the string for the key module's lazy
 * class key.
 */
package iq.alkafeel.smartschools.ui.student.marks;

public final class StMarksViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName =
      "iq.alkafeel.smartschools.ui.student.marks.StMarksViewModel";

  static StMarksViewModel keepFieldType;
}
