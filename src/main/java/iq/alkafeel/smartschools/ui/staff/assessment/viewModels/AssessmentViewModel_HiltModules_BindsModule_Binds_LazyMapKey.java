/*
 * Holds the string map key naming AssessmentViewModel, which is used by BindsModule's lazy
 * class-keyed binding.
 */
package iq.alkafeel.smartschools.ui.staff.assessment.viewModels;

public final class AssessmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.assessment.viewModels.AssessmentViewModel";

  static AssessmentViewModel keepFieldType;
}
