/*
 * Holds the fully qualified view model class name used as the lazy class key for the KeyModule
 * key-set entry.
 */
package iq.alkafeel.smartschools.ui.general.choose_recipient_dialog;

public final class ChooseRecipientViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static ChooseRecipientViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.ChooseRecipientViewModel";
}
