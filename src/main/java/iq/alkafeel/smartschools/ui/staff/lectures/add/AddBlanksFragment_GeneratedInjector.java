/*
 * Declares the single method through which a component fills the dependencies of an
 * AddBlanksFragment instance.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add;

public interface AddBlanksFragment_GeneratedInjector {
  void injectAddBlanksFragment(AddBlanksFragment addBlanksFragment);
}
