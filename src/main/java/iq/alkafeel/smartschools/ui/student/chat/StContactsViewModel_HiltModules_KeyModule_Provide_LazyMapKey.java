/*
 * Links KeyModule's lazy map key to the full StContactsViewModel class name.
 */
package iq.alkafeel.smartschools.ui.student.chat;

public final class StContactsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This field's type keeps the class referenced.
   */
  static StContactsViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.student.chat.StContactsViewModel";
}
