/*
 * Holds the lazy map key name for the KeyModule entry, with a field typed as
 * NotificationsViewModel.
 */
package iq.alkafeel.smartschools.ui.staff.alerts.view_model;

public final class NotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.alerts.view_model.NotificationsViewModel";

  static NotificationsViewModel keepFieldType;
}
