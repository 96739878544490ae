/*
 * Dagger factory that feeds the key-set entry by forwarding to KeyModule.provide(). It keeps no
 * state, so a single instance is shared. The holder class creates that instance the first time
 * create() runs.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.view_model;

import dagger.internal.Factory;

public final class TeQuizzesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true from provide() into a Boolean.
    return provide();
  }

  public static TeQuizzesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TeQuizzesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TeQuizzesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeQuizzesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
