/*
 * Holds the view model's fully qualified class name as a string map key, plus a static field whose
 * declared type keeps that class referenced.
 */
package iq.alkafeel.smartschools.ui.staff.chat;

public final class TeContactsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.chat.TeContactsViewModel";

  static TeContactsViewModel keepFieldType;
}
