/*
 * Holds the string map key naming TeAttendanceDialogViewModel, which is used by BindsModule's lazy
 * class-keyed binding.
 */
package iq.alkafeel.smartschools.ui.staff.attendance.viewModel;

public final class TeAttendanceDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.attendance.viewModel.TeAttendanceDialogViewModel";

  static TeAttendanceDialogViewModel keepFieldType;
}
