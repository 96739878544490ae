/*
 * Hilt entry point that injects dependencies into a TripFragment instance.
 */
package iq.alkafeel.smartschools.ui.driver.trip;

public interface TripFragment_GeneratedInjector {
  void injectTripFragment(TripFragment tripFragment);
}
