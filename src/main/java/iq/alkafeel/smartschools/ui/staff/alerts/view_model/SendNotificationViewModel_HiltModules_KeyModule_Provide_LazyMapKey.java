/*
 * Holds the lazy map key name for the KeyModule entry. Its field is typed as
 * SendNotificationViewModel, which links the key to that class.
 */
package iq.alkafeel.smartschools.ui.staff.alerts.view_model;

public final class SendNotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.alerts.view_model.SendNotificationViewModel";

  static SendNotificationViewModel keepFieldType;
}
