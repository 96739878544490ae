/*
 * Declares a single method that injects dependencies into a NotificationReadFragment.
 */
package iq.alkafeel.smartschools.ui.staff.alerts;

public interface NotificationReadFragment_GeneratedInjector {
  void injectNotificationReadFragment(NotificationReadFragment notificationReadFragment);
}
