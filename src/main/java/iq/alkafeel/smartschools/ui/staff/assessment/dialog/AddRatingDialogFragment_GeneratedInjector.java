/*
 * Declares the method through which Hilt's component fills the injected fields of an
 * AddRatingDialogFragment.
 */
package iq.alkafeel.smartschools.ui.staff.assessment.dialog;

public interface AddRatingDialogFragment_GeneratedInjector {
  void injectAddRatingDialogFragment(AddRatingDialogFragment addRatingDialogFragment);
}
