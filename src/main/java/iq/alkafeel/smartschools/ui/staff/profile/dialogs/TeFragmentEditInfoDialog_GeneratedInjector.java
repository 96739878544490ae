/*
 * Declares one method that injects dependencies into a given TeFragmentEditInfoDialog.
 */
package iq.alkafeel.smartschools.ui.staff.profile.dialogs;

public interface TeFragmentEditInfoDialog_GeneratedInjector {
  void injectTeFragmentEditInfoDialog(TeFragmentEditInfoDialog teFragmentEditInfoDialog);
}
