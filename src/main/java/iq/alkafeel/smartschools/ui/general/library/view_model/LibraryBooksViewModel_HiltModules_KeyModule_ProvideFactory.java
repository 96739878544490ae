/*
 * Exposes KeyModule.provide for LibraryBooksViewModel as a Dagger Factory returning a boxed
 * Boolean. Every call yields true.
 */
package iq.alkafeel.smartschools.ui.general.library.view_model;

import dagger.internal.Factory;

public final class LibraryBooksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LibraryBooksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no fields, so one shared instance is reused.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LibraryBooksViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating INSTANCE until the first create() call, and class
   * initialisation ensures it is built once.
   */
  private static final class InstanceHolder {
    static final LibraryBooksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LibraryBooksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
