/*
 * Supplies the key-set entry for LectureReadViewModel through one shared factory. get boxes the
 * result of KeyModule.provide, which is always true.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.view_model;

import dagger.internal.Factory;

public final class LectureReadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LectureReadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance, because the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LectureReadViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building that instance until create first touches it. JVM class
   * initialization runs it once.
   */
  private static final class InstanceHolder {
    static final LectureReadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LectureReadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
