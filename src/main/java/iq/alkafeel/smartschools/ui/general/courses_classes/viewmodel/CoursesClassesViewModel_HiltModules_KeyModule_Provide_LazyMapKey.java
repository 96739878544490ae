package iq.alkafeel.smartschools.ui.general.courses_classes.viewmodel;

public final class CoursesClassesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This must equal the fully qualified name of CoursesClassesViewModel, the key used in both
   * maps.
   */
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.general.courses_classes.viewmodel.CoursesClassesViewModel";

  // Field typed with the view model so the class is kept.
  static CoursesClassesViewModel keepFieldType;
}
