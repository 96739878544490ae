/*
 * Pairs KeyModule's lazy map key with the fully qualified LecturesViewModel class name, kept as a
 * string.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.view_model;

public final class LecturesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The static field's type keeps a direct reference to the class.
   */
  static LecturesViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.student.electronic_lectures.view_model.LecturesViewModel";
}
