/*
 * Supplies the key-set entry for QuestionReadViewModel. get() boxes the constant true from
 * KeyModule.provide(), and create() returns one shared instance.
 */
package iq.alkafeel.smartschools.ui.student.quiz.viewmodels;

import dagger.internal.Factory;

public final class QuestionReadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuestionReadViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuestionReadViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE once, on first use, with no explicit locking.
   */
  private static final class InstanceHolder {
    static final QuestionReadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuestionReadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
