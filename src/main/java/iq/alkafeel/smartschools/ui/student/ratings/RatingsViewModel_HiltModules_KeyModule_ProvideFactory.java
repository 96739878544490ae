/*
 * Supplies the key-set marker value by delegating to KeyModule.provide, so it always yields true.
 * create returns one shared instance instead of allocating a new factory on each call.
 */
package iq.alkafeel.smartschools.ui.student.ratings;

import dagger.internal.Factory;

public final class RatingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RatingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RatingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * With the holder idiom, the JVM builds INSTANCE the first time create runs, without explicit
   * locking.
   */
  private static final class InstanceHolder {
    static final RatingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RatingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
