/*
 * Declares one method that injects dependencies into a given ResultAnswersBottomSheetDialog
 * instance.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.dialog;

public interface ResultAnswersBottomSheetDialog_GeneratedInjector {
  void injectResultAnswersBottomSheetDialog(
      ResultAnswersBottomSheetDialog resultAnswersBottomSheetDialog);
}
