/*
 * Declares the injection method for a DrMainFragment instance.
 */
package iq.alkafeel.smartschools.ui.driver;

public interface DrMainFragment_GeneratedInjector {
  void injectDrMainFragment(DrMainFragment drMainFragment);
}
