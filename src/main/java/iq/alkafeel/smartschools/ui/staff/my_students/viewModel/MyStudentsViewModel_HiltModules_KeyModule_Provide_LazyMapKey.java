/*
 * Holds the MyStudentsViewModel class name as the string key for the KeyModule entry, with a field
 * typed as that class.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel;

public final class MyStudentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.my_students.viewModel.MyStudentsViewModel";

  static MyStudentsViewModel keepFieldType;
}
