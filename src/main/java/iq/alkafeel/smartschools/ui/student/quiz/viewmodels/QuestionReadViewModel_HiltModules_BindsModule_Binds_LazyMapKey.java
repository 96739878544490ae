/*
 * Holds the fully qualified class name that stands in for QuestionReadViewModel as the binds
 * entry's lazy map key.
 */
package iq.alkafeel.smartschools.ui.student.quiz.viewmodels;

public final class QuestionReadViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.student.quiz.viewmodels.QuestionReadViewModel";

  static QuestionReadViewModel keepFieldType = null;
}
