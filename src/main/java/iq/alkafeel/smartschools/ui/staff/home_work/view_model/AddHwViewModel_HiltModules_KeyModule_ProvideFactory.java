/*
 * Exposes KeyModule.provide as a Factory<Boolean>, where get boxes the constant true returned for
 * AddHwViewModel's key-set entry.
 */
package iq.alkafeel.smartschools.ui.staff.home_work.view_model;

import dagger.internal.Factory;

public final class AddHwViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns a single shared instance, since the factory holds no state; InstanceHolder creates it
   * when first loaded.
   */
  public static AddHwViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddHwViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AddHwViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddHwViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
