/*
 * Pairs BindsModule's lazy map key with the fully qualified StAttendanceViewModel class name, kept
 * as a string.
 */
package iq.alkafeel.smartschools.ui.student.attendance.view_model;

public final class StAttendanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The static field's type keeps a direct reference to the class.
   */
  static StAttendanceViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.student.attendance.view_model.StAttendanceViewModel";
}
