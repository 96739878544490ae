/*
 * Hilt entry point that injects dependencies into an AboutFragment instance.
 */
package iq.alkafeel.smartschools.ui.general.about;

public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment(AboutFragment aboutFragment);
}
