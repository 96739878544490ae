/*
 * Returns the StMainViewModel key-set marker by delegating to KeyModule.provide, and get boxes it
 * to Boolean. create hands out one instance held in a holder class that is loaded lazily.
 */
package iq.alkafeel.smartschools.ui.student.main;

import dagger.internal.Factory;

public final class StMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StMainViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
