/*
 * Declares the method through which Hilt's component fills the injected fields of an
 * AddStudentsRatingDialogFragment instance.
 */
package iq.alkafeel.smartschools.ui.staff.assessment.dialog;

public interface AddStudentsRatingDialogFragment_GeneratedInjector {
  void injectAddStudentsRatingDialogFragment(
      AddStudentsRatingDialogFragment addStudentsRatingDialogFragment);
}
