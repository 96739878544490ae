/*
 * Declares the method through which Hilt's component fills the injected fields of a
 * TeAssessmentViewAsDocFragment instance.
 */
package iq.alkafeel.smartschools.ui.staff.assessment;

public interface TeAssessmentViewAsDocFragment_GeneratedInjector {
  void injectTeAssessmentViewAsDocFragment(
      TeAssessmentViewAsDocFragment teAssessmentViewAsDocFragment);
}
