/*
 * Hilt entry point that injects dependencies into a ShowMapDialog instance.
 */
package iq.alkafeel.smartschools.ui.general;

public interface ShowMapDialog_GeneratedInjector {
  void injectShowMapDialog(ShowMapDialog showMapDialog);
}
