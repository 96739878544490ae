/*
 * Declares one method that takes an ExamMarksClassesFragment, for an implementing component to
 * fill its injected members.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks;

public interface ExamMarksClassesFragment_GeneratedInjector {
  void injectExamMarksClassesFragment(ExamMarksClassesFragment fragment);
}
