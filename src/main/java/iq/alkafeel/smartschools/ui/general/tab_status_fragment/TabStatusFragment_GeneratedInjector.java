/*
 * Declares one method that takes a TabStatusFragment, the entry point for injecting its
 * dependencies.
 */
package iq.alkafeel.smartschools.ui.general.tab_status_fragment;

public interface TabStatusFragment_GeneratedInjector {
  void injectTabStatusFragment(TabStatusFragment tabStatusFragment);
}
