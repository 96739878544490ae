/*
 * Declares one method that takes an ExamMarksExamsFragment, for an implementing component to fill
 * its injected members.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks;

public interface ExamMarksExamsFragment_GeneratedInjector {
  void injectExamMarksExamsFragment(ExamMarksExamsFragment fragment);
}
