/*
 * Supplies the true value for the key-set entry of StudentHomeworksViewModel through one shared
 * factory instance.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

import dagger.internal.Factory;

public final class StudentHomeworksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean.
    return provide();
  }

  public static StudentHomeworksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same instance, because the JVM initializes the holder class once, on
    // first access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StudentHomeworksViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StudentHomeworksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StudentHomeworksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
