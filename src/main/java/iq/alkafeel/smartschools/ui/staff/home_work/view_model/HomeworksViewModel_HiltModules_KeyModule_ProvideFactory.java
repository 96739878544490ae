/*
 * Exposes KeyModule.provide as a Factory<Boolean>, where get boxes the constant true behind
 * HomeworksViewModel's key-set entry.
 */
package iq.alkafeel.smartschools.ui.staff.home_work.view_model;

import dagger.internal.Factory;

public final class HomeworksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns a single shared instance, since the factory holds no state; InstanceHolder creates it
   * when first loaded.
   */
  public static HomeworksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeworksViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HomeworksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeworksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
