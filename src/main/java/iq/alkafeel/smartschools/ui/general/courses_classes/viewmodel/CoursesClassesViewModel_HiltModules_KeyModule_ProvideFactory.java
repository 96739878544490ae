/*
 * Supplies the key-set entry for CoursesClassesViewModel as a Dagger Factory. Every get()
 * delegates to KeyModule.provide, which returns true.
 */
package iq.alkafeel.smartschools.ui.general.courses_classes.viewmodel;

import dagger.internal.Factory;

public final class CoursesClassesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CoursesClassesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CoursesClassesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when this holder class is first initialised, on the first create() call, and
   * only once, even across threads.
   */
  private static final class InstanceHolder {
    static final CoursesClassesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CoursesClassesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
