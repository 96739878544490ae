/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. get defers to the static provide, which
 * forwards to the module and returns true. create always returns the same instance.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

import dagger.internal.Factory;

public final class MyStudentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyStudentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyStudentsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded and initialized by the JVM on the first create call, so INSTANCE is constructed once
   * and lazily.
   */
  private static final class InstanceHolder {
    static final MyStudentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyStudentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
