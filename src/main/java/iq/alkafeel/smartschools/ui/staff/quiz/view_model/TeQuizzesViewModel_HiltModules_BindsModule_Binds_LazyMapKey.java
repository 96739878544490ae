package iq.alkafeel.smartschools.ui.staff.quiz.view_model;

/**
 * Holds the class name used as the lazy map key of the view model binding.
 */
public final class TeQuizzesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TeQuizzesViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name, or lookup misses.
   */
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.quiz.view_model.TeQuizzesViewModel";
}
