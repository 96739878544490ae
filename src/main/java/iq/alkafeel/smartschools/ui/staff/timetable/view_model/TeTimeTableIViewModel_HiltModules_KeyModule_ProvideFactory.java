/*
 * Dagger factory for the key-set entry of TeTimeTableIViewModel that forwards to
 * KeyModule.provide(). It is stateless, so one instance is shared, built by the holder class on
 * the first create() call.
 */
package iq.alkafeel.smartschools.ui.staff.timetable.view_model;

import dagger.internal.Factory;

public final class TeTimeTableIViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean.
    return provide();
  }

  public static TeTimeTableIViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TeTimeTableIViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TeTimeTableIViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeTimeTableIViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
