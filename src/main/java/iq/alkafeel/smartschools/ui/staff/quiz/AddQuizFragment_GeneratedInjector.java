/*
 * Declares one method that injects dependencies into a given AddQuizFragment.
 */
package iq.alkafeel.smartschools.ui.staff.quiz;

public interface AddQuizFragment_GeneratedInjector {
  void injectAddQuizFragment(AddQuizFragment addQuizFragment);
}
