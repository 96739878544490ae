/*
 * Declares the single method through which a SplashActivity receives its injected members.
 */
package iq.alkafeel.smartschools.ui.general.activities;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
