/*
 * Supplies the key-set flag for AddBlanksViewModel as a boxed Boolean through one shared factory
 * object, and takes the value from KeyModule.provide.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

import dagger.internal.Factory;

public final class AddBlanksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddBlanksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddBlanksViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the shared factory until create() first touches it. JVM class
   * initialization ensures that creation happens once, even across threads.
   */
  private static final class InstanceHolder {
    static final AddBlanksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddBlanksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
