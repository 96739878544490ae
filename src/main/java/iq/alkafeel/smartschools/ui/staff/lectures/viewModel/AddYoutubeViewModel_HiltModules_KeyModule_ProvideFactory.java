/*
 * Supplies AddYoutubeViewModel's key-set Boolean. get boxes KeyModule.provide's constant true, so
 * every call returns Boolean.TRUE. create hands out a single shared stateless instance.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

import dagger.internal.Factory;

public final class AddYoutubeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddYoutubeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddYoutubeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded only when create first runs, so the JVM builds INSTANCE lazily and exactly once.
   */
  private static final class InstanceHolder {
    static final AddYoutubeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddYoutubeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
