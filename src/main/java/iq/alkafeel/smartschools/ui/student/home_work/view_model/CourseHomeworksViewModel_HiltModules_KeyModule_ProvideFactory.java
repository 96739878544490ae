/*
 * Supplies the key-set marker for CourseHomeworksViewModel as a Dagger factory. get boxes the
 * result of the static provide, which forwards to KeyModule.provide.
 */
package iq.alkafeel.smartschools.ui.student.home_work.view_model;

import dagger.internal.Factory;

public final class CourseHomeworksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CourseHomeworksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CourseHomeworksViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialisation runs once, so the single shared instance is built on the first create
   * call.
   */
  private static final class InstanceHolder {
    static final CourseHomeworksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CourseHomeworksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
