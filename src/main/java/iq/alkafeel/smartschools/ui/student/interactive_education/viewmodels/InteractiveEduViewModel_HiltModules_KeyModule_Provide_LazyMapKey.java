/*
 * Holds the fully qualified InteractiveEduViewModel class name as a string for the lazy class key
 * used by the key module.
 */
package iq.alkafeel.smartschools.ui.student.interactive_education.viewmodels;

public final class InteractiveEduViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName =
      "iq.alkafeel.smartschools.ui.student.interactive_education.viewmodels.InteractiveEduViewModel";

  static InteractiveEduViewModel keepFieldType;
}
