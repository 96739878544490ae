/*
 * Holds HomeworkViewModel's fully qualified class name as a string key for lazy map lookup.
 */
package iq.alkafeel.smartschools.ui.student.home_work.view_model;

public final class HomeworkViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.student.home_work.view_model.HomeworkViewModel";

  /**
   * Never assigned here; its declared type links this holder to the class.
   */
  static HomeworkViewModel keepFieldType;
}
