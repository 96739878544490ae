/*
 * Supplies the Boolean key-set entry for AddLinkViewModel. get boxes KeyModule.provide's constant
 * true, so it always returns Boolean.TRUE. create returns one shared stateless instance.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

import dagger.internal.Factory;

public final class AddLinkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddLinkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddLinkViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded only on the first create call, so the JVM builds INSTANCE lazily and exactly once.
   */
  private static final class InstanceHolder {
    static final AddLinkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddLinkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
