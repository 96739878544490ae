/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create returns one shared instance,
 * held in a nested class so that it is built only on first use. get boxes the constant true that
 * provide returns.
 */
package iq.alkafeel.smartschools.ui.student.monthly_time_table;

import dagger.internal.Factory;

public final class StMonthlyTimetableViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StMonthlyTimetableViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StMonthlyTimetableViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StMonthlyTimetableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StMonthlyTimetableViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
