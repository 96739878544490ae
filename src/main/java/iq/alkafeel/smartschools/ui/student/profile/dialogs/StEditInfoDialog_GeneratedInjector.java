/*
 * Declares the one method through which a component injects dependencies into a StEditInfoDialog.
 */
package iq.alkafeel.smartschools.ui.student.profile.dialogs;

public interface StEditInfoDialog_GeneratedInjector {
  void injectStEditInfoDialog(StEditInfoDialog stEditInfoDialog);
}
