/*
 * Produces the boxed key-set value by delegating to KeyModule.provide. create always returns one
 * stateless instance held in a nested class.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks.viewModel;

import dagger.internal.Factory;

public final class TeExamsMarksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TeExamsMarksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TeExamsMarksViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * First access to this holder initialises INSTANCE exactly once, relying on class initialisation
   * being thread-safe.
   */
  private static final class InstanceHolder {
    static final TeExamsMarksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeExamsMarksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
