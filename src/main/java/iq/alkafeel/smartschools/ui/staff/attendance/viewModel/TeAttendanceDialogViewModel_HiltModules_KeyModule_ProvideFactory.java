/*
 * Provides the constant true that marks TeAttendanceDialogViewModel in Hilt's key set, delegating
 * to KeyModule.provide.
 */
package iq.alkafeel.smartschools.ui.staff.attendance.viewModel;

import dagger.internal.Factory;

public final class TeAttendanceDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TeAttendanceDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TeAttendanceDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Uses the holder idiom, so the single shared factory is built when create first loads this
   * nested class.
   */
  private static final class InstanceHolder {
    static final TeAttendanceDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeAttendanceDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
