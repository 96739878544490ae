/*
 * Declares a single method that injects dependencies into a NewNotificationFragment.
 */
package iq.alkafeel.smartschools.ui.staff.alerts;

public interface NewNotificationFragment_GeneratedInjector {
  void injectNewNotificationFragment(NewNotificationFragment newNotificationFragment);
}
