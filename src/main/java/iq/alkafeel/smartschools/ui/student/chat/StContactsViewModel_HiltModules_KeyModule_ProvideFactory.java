/*
 * Provides StContactsViewModel's key-set entry through a single shared factory. get boxes
 * KeyModule.provide, which always returns true.
 */
package iq.alkafeel.smartschools.ui.student.chat;

import dagger.internal.Factory;

public final class StContactsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StContactsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always the same instance, because there is no per-factory state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StContactsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds the instance lazily, and only once, on first access.
   */
  private static final class InstanceHolder {
    static final StContactsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StContactsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
