/*
 * Declares one method that takes a TeNewExamDialogBottomSheet, for an implementing component to
 * fill its injected members.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks.dialog;

public interface TeNewExamDialogBottomSheet_GeneratedInjector {
  void injectTeNewExamDialogBottomSheet(TeNewExamDialogBottomSheet teNewExamDialogBottomSheet);
}
