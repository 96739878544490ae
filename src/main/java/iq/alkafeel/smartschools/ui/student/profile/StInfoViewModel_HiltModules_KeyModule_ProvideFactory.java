/*
 * Wraps KeyModule.provide in a Dagger Factory of Boolean. create returns the single instance,
 * which the nested holder class builds when first used. get and provide both yield the constant
 * true.
 */
package iq.alkafeel.smartschools.ui.student.profile;

import dagger.internal.Factory;

public final class StInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StInfoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
