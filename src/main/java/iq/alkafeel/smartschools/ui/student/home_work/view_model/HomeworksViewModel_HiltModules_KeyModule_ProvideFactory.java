/*
 * Supplies HomeworksViewModel's key-set marker as a Dagger factory. get boxes the static provide
 * result, which comes from KeyModule.provide.
 */
package iq.alkafeel.smartschools.ui.student.home_work.view_model;

import dagger.internal.Factory;

public final class HomeworksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeworksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeworksViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialisation runs once, so create returns one shared instance, built on first use.
   */
  private static final class InstanceHolder {
    static final HomeworksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeworksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
