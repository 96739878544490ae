/*
 * Declares one method that injects dependencies into a given ExtendTimeDialog.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.dialog;

public interface ExtendTimeDialog_GeneratedInjector {
  void injectExtendTimeDialog(ExtendTimeDialog extendTimeDialog);
}
