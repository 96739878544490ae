/*
 * Declares the single method through which a component fills the dependencies of an
 * AddTextQuestionFragment instance.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add;

public interface AddTextQuestionFragment_GeneratedInjector {
  void injectAddTextQuestionFragment(AddTextQuestionFragment addTextQuestionFragment);
}
