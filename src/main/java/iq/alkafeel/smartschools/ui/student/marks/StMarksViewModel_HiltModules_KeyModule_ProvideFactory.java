/*
 * Returns the StMarksViewModel key-set marker by delegating to KeyModule.provide, and get boxes it
 * to Boolean. create always returns one shared instance, built when the holder class is first
 * loaded.
 */
package iq.alkafeel.smartschools.ui.student.marks;

import dagger.internal.Factory;

public final class StMarksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StMarksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StMarksViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StMarksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StMarksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
