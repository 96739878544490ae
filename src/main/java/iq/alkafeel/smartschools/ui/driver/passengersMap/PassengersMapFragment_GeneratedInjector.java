/*
 * Hilt entry point that injects dependencies into a PassengersMapFragment instance.
 */
package iq.alkafeel.smartschools.ui.driver.passengersMap;

public interface PassengersMapFragment_GeneratedInjector {
  void injectPassengersMapFragment(PassengersMapFragment passengersMapFragment);
}
