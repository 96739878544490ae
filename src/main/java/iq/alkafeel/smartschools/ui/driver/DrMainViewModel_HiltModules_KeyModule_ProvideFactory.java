/*
 * Factory that returns KeyModule's constant true value. create always returns one shared instance.
 */
package iq.alkafeel.smartschools.ui.driver;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DrMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DrMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DrMainViewModel_HiltModules.KeyModule.provide();
  }

  // This holder class is initialised on first access, so INSTANCE is built once, when create is
  // first called.
  private static final class InstanceHolder {
    static final DrMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
