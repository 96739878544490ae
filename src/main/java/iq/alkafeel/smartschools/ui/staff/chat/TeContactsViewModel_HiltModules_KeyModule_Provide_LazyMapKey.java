/*
 * Holds the same class-name string as the binds key holder, plus a static field of the view
 * model's type that keeps that class referenced.
 */
package iq.alkafeel.smartschools.ui.staff.chat;

public final class TeContactsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.chat.TeContactsViewModel";

  static TeContactsViewModel keepFieldType;
}
