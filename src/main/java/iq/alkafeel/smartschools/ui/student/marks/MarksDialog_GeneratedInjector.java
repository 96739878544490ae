/*
 * Declares the method that injects dependencies into a MarksDialog.
 */
package iq.alkafeel.smartschools.ui.student.marks;

public interface MarksDialog_GeneratedInjector {
  void injectMarksDialog(MarksDialog marksDialog);
}
