/*
 * Records QuizResultsViewModel's fully qualified name as the lazy key string for its binds map
 * entry.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.view_model;

public final class QuizResultsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static QuizResultsViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.quiz.view_model.QuizResultsViewModel";
}
