/*
 * Declares a single method that injects dependencies into a NotificationShowActivity.
 */
package iq.alkafeel.smartschools.ui.staff.alerts;

public interface NotificationShowActivity_GeneratedInjector {
  void injectNotificationShowActivity(NotificationShowActivity notificationShowActivity);
}
