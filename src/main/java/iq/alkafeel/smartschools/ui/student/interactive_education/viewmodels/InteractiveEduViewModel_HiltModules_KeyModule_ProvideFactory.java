/*
 * Supplies the key-set marker for InteractiveEduViewModel by delegating to KeyModule.provide, and
 * get boxes that result to Boolean. The factory has no state, so create returns one shared
 * instance. That instance is built only when the InstanceHolder class is first loaded.
 */
package iq.alkafeel.smartschools.ui.student.interactive_education.viewmodels;

import dagger.internal.Factory;

public final class InteractiveEduViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InteractiveEduViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InteractiveEduViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final InteractiveEduViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InteractiveEduViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
