/*
 * Declares the hook the dependency graph uses to fill a NotificationReadDialogFragment's injected
 * members.
 */
package iq.alkafeel.smartschools.ui.staff.alerts.dialog;

public interface NotificationReadDialogFragment_GeneratedInjector {
  void injectNotificationReadDialogFragment(NotificationReadDialogFragment notificationReadDialogFragment);
}
