/*
 * Declares the method through which Hilt's component fills the injected fields of a
 * TeAssessmentTabFragment.
 */
package iq.alkafeel.smartschools.ui.staff.assessment;

public interface TeAssessmentTabFragment_GeneratedInjector {
  void injectTeAssessmentTabFragment(TeAssessmentTabFragment teAssessmentTabFragment);
}
