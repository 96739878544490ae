/*
 * Supplies the key-set marker for StVideosCoursesViewModel by delegating to KeyModule.provide, so
 * it always yields true. create hands back one shared instance, built on first use.
 */
package iq.alkafeel.smartschools.ui.student.videos_library;

import dagger.internal.Factory;

public final class StVideosCoursesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StVideosCoursesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StVideosCoursesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * With the holder idiom, the JVM initialises INSTANCE lazily and thread-safely on the first
   * create call.
   */
  private static final class InstanceHolder {
    static final StVideosCoursesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StVideosCoursesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
