/*
 * Wraps KeyModule.provide as a shared Dagger factory, so each get returns the key-set flag, which
 * is always true.
 */
package iq.alkafeel.smartschools.ui.staff.profile;

import dagger.internal.Factory;

public final class TeInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TeInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TeInfoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized when create first reads INSTANCE, so every caller gets the
   * same instance.
   */
  private static final class InstanceHolder {
    static final TeInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
