/*
 * Declares a single method that injects dependencies into a SentNotificationsFragment.
 */
package iq.alkafeel.smartschools.ui.staff.alerts;

public interface SentNotificationsFragment_GeneratedInjector {
  void injectSentNotificationsFragment(SentNotificationsFragment sentNotificationsFragment);
}
