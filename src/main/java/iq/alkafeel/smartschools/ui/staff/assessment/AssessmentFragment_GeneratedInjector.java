/*
 * Declares the method through which Hilt's component fills the injected fields of an
 * AssessmentFragment.
 */
package iq.alkafeel.smartschools.ui.staff.assessment;

public interface AssessmentFragment_GeneratedInjector {
  void injectAssessmentFragment(AssessmentFragment assessmentFragment);
}
