/*
 * Records AddQuizViewModel's fully qualified name as the lazy key string for its binds entry.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.view_model;

public final class AddQuizViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AddQuizViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.quiz.view_model.AddQuizViewModel";
}
