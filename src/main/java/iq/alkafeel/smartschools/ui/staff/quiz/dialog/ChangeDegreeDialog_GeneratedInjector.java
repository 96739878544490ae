/*
 * Declares one method that injects dependencies into a given ChangeDegreeDialog.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.dialog;

public interface ChangeDegreeDialog_GeneratedInjector {
  void injectChangeDegreeDialog(ChangeDegreeDialog changeDegreeDialog);
}
