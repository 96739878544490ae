/*
 * Declares a single method that injects dependencies into a ReceivedNotificationsFragment.
 */
package iq.alkafeel.smartschools.ui.staff.alerts;

public interface ReceivedNotificationsFragment_GeneratedInjector {
  void injectReceivedNotificationsFragment(
      ReceivedNotificationsFragment receivedNotificationsFragment);
}
