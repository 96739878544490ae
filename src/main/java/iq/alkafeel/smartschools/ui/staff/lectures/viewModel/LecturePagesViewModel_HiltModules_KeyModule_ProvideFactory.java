/*
 * Supplies LecturePagesViewModel's key-set Boolean. get boxes the constant true from
 * KeyModule.provide, so it always returns Boolean.TRUE. create returns one shared instance, since
 * the factory keeps no state.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

import dagger.internal.Factory;

public final class LecturePagesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LecturePagesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LecturePagesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialised on the first create call, so the JVM makes INSTANCE lazily and only once.
   */
  private static final class InstanceHolder {
    static final LecturePagesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LecturePagesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
