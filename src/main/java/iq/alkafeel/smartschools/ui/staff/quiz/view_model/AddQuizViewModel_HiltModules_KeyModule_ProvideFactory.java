/*
 * Wraps KeyModule.provide as a shared Dagger factory, so each get returns AddQuizViewModel's
 * key-set flag, which is always true.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.view_model;

import dagger.internal.Factory;

public final class AddQuizViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddQuizViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddQuizViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized when create first reads INSTANCE, so every caller receives the
   * same instance.
   */
  private static final class InstanceHolder {
    static final AddQuizViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddQuizViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
