/*
 * Declares one method that takes a TeContactsFragment, so an implementing component can supply
 * that fragment's injected members.
 */
package iq.alkafeel.smartschools.ui.staff.chat;

public interface TeContactsFragment_GeneratedInjector {
  void injectTeContactsFragment(TeContactsFragment fragment);
}
