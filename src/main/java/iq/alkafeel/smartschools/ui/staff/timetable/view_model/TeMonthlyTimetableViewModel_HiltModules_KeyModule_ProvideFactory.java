/*
 * Dagger factory for the key-set entry of TeMonthlyTimetableViewModel that forwards to
 * KeyModule.provide(). It has no state, so one shared instance is built lazily by the holder class
 * on the first create() call.
 */
package iq.alkafeel.smartschools.ui.staff.timetable.view_model;

import dagger.internal.Factory;

public final class TeMonthlyTimetableViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean.
    return provide();
  }

  public static TeMonthlyTimetableViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TeMonthlyTimetableViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TeMonthlyTimetableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeMonthlyTimetableViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
