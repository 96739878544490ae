/*
 * Exposes KeyModule's constant true as a Dagger Factory of Boolean. create returns one shared
 * instance that lives in a nested holder class, which the JVM initialises on first access. get
 * boxes the value from provide, which delegates to KeyModule.
 */
package iq.alkafeel.smartschools.ui.general.tab_status_fragment;

import dagger.internal.Factory;

public final class TabStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TabStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TabStatusViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TabStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TabStatusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
