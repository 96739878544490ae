/*
 * Supplies the key-set value by delegating to KeyModule.provide. create hands back a single shared
 * instance that the nested holder builds lazily.
 */
package iq.alkafeel.smartschools.ui.staff.chat;

import dagger.internal.Factory;

public final class TeContactsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Every call returns the same object, because the factory keeps no state.
   */
  public static TeContactsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TeContactsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised only on first access, which gives one instance without
   * explicit locking.
   */
  private static final class InstanceHolder {
    static final TeContactsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeContactsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
