/*
 * Declares one method that injects dependencies into a given AddQuestionDialog.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.dialog;

public interface AddQuestionDialog_GeneratedInjector {
  void injectAddQuestionDialog(AddQuestionDialog addQuestionDialog);
}
