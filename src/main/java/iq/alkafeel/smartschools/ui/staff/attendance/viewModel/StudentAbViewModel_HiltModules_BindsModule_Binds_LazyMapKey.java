/*
 * Holds the string map key naming StudentAbViewModel, which is used by BindsModule's lazy
 * class-keyed binding.
 */
package iq.alkafeel.smartschools.ui.staff.attendance.viewModel;

public final class StudentAbViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.attendance.viewModel.StudentAbViewModel";

  static StudentAbViewModel keepFieldType;
}
