/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. get calls the static provide, which
 * forwards to the module and returns true. create returns a single shared instance.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

import dagger.internal.Factory;

public final class StudentAlertsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StudentAlertsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StudentAlertsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first call to create, so INSTANCE is built once and
   * only when first needed.
   */
  private static final class InstanceHolder {
    static final StudentAlertsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StudentAlertsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
