/*
 * Holds the fully qualified class name that stands for StQuizzesViewModel as the binds entry's
 * lazy map key.
 */
package iq.alkafeel.smartschools.ui.student.quiz.viewmodels;

public final class StQuizzesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.student.quiz.viewmodels.StQuizzesViewModel";

  static StQuizzesViewModel keepFieldType = null;
}
