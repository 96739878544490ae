package iq.alkafeel.smartschools.ui.general.choose_recipient_dialog;

/**
 * This class should only be referenced by generated code! If you do need to reference it, consider
 * using {@code @EntryPoint}.
 */
public interface ChooseRecipientBottomSheet_GeneratedInjector {
  /**
   * Hilt calls this to inject members into ChooseRecipientBottomSheet.
   */
  void injectChooseRecipientBottomSheet(ChooseRecipientBottomSheet chooseRecipientBottomSheet);
}
