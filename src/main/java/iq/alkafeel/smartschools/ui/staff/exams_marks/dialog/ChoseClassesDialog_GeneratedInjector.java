/*
 * Declares one method that takes a ChoseClassesDialog, for an implementing component to fill its
 * injected members.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks.dialog;

public interface ChoseClassesDialog_GeneratedInjector {
  void injectChoseClassesDialog(ChoseClassesDialog choseClassesDialog);
}
