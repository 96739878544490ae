/*
 * Wraps KeyModule.provide in a Dagger Factory. get calls the static provide, which forwards to the
 * module and returns true. create returns a single shared instance.
 */
package iq.alkafeel.smartschools.ui.staff.main;

import dagger.internal.Factory;

public final class TeacherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TeacherViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TeacherViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized by the JVM on the first call to create, so the shared INSTANCE is built once and
   * not at load time.
   */
  private static final class InstanceHolder {
    static final TeacherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeacherViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
