/*
 * Provides the constant true that marks AssessmentViewModel in Hilt's key set, delegating to
 * KeyModule.provide.
 */
package iq.alkafeel.smartschools.ui.staff.assessment.viewModels;

import dagger.internal.Factory;

public final class AssessmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AssessmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AssessmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Uses the holder idiom, so the single shared factory is built when create first loads this
   * nested class.
   */
  private static final class InstanceHolder {
    static final AssessmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AssessmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
