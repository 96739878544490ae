/*
 * Dagger factory for KeyModule's boolean map value. Both get() and provide() delegate to
 * KeyModule.provide(), and create() returns one shared instance held lazily by InstanceHolder.
 */
package iq.alkafeel.smartschools.ui.driver.trip;

import dagger.internal.Factory;

public final class TripViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TripViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TripViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TripViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TripViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
