/*
 * Holds the class name string used as the lazy map key for the binds entry. It also holds a field
 * whose declared type ties that string to NotificationShowViewModel.
 */
package iq.alkafeel.smartschools.ui.staff.alerts.view_model;

public final class NotificationShowViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.staff.alerts.view_model.NotificationShowViewModel";

  static NotificationShowViewModel keepFieldType;
}
