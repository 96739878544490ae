/*
 * Declares the method through which Hilt injects the dependencies of a StContactsFragmentSt.
 */
package iq.alkafeel.smartschools.ui.student.chat;

public interface StContactsFragmentSt_GeneratedInjector {
  void injectStContactsFragmentSt(StContactsFragmentSt stContactsFragmentSt);
}
