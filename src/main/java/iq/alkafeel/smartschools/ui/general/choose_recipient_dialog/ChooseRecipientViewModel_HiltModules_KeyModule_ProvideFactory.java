/*
 * Factory form of KeyModule.provide. create returns one shared instance kept in a holder class,
 * and get boxes the true value that provide returns into a Boolean.
 */
package iq.alkafeel.smartschools.ui.general.choose_recipient_dialog;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChooseRecipientViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChooseRecipientViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChooseRecipientViewModel_HiltModules.KeyModule.provide();
  }

  // The instance is built when INSTANCE is first accessed, and JVM class initialization ensures
  // only one is created even with concurrent callers.
  private static final class InstanceHolder {
    static final ChooseRecipientViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseRecipientViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
