/*
 * Declares the injection method for a DrMainActivity instance.
 */
package iq.alkafeel.smartschools.ui.driver;

public interface DrMainActivity_GeneratedInjector {
  void injectDrMainActivity(DrMainActivity drMainActivity);
}
