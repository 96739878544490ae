/*
 * Holds the fully qualified class name used as the key-set entry's lazy map key for
 * QuizReadViewModel.
 */
package iq.alkafeel.smartschools.ui.student.quiz.viewmodels;

public final class QuizReadViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.student.quiz.viewmodels.QuizReadViewModel";

  static QuizReadViewModel keepFieldType = null;
}
