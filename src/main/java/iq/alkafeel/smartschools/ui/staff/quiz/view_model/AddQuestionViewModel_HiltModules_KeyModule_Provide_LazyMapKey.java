/*
 * Records AddQuestionViewModel's fully qualified name as the lazy key string for its key-set map
 * entry.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.view_model;

public final class AddQuestionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AddQuestionViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.quiz.view_model.AddQuestionViewModel";
}
