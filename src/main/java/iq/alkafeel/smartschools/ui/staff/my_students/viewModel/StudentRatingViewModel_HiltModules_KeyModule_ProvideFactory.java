/*
 * Supplies the true key-set value for StudentRatingViewModel from a single shared factory.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

import dagger.internal.Factory;

public final class StudentRatingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes true.
    return provide();
  }

  public static StudentRatingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance on every call, because the JVM initializes InstanceHolder once, on
    // first access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // The value is defined once, in KeyModule.
    return StudentRatingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StudentRatingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StudentRatingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
