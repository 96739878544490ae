package iq.alkafeel.smartschools.ui.student.alerts;

import javax.annotation.processing.Generated;

@Generated("dagger.internal.codegen.ComponentProcessor")
public final class NotificationShowViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NotificationShowViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.student.alerts.NotificationShowViewModel";
}
