/*
 * Declares one method that takes a TrackingMapFragment, the entry point for injecting its
 * dependencies.
 */
package iq.alkafeel.smartschools.ui.general.tracking;

public interface TrackingMapFragment_GeneratedInjector {
  void injectTrackingMapFragment(TrackingMapFragment trackingMapFragment);
}
