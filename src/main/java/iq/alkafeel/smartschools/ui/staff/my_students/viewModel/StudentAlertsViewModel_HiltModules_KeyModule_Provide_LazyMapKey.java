/*
 * Holds the StudentAlertsViewModel class name as the string key for the KeyModule map entry, with
 * a field typed as that class.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

public final class StudentAlertsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.my_students.viewModel.StudentAlertsViewModel";

  static StudentAlertsViewModel keepFieldType;
}
