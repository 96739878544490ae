/*
 * Exposes KeyModule.provide as a Dagger factory. get delegates to the static provide, which
 * forwards to the module and so always yields true. create hands back one shared instance instead
 * of building a new one.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel;

import dagger.internal.Factory;

public final class LecturesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LecturesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LecturesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on the first call to create, so INSTANCE is built lazily
   * and only once.
   */
  private static final class InstanceHolder {
    static final LecturesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LecturesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
