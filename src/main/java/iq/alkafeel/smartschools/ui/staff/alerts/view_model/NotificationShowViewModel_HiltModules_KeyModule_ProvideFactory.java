/*
 * Wraps KeyModule.provide as a Dagger Factory, so get always yields true. create always returns
 * the one instance held in InstanceHolder.
 */
package iq.alkafeel.smartschools.ui.staff.alerts.view_model;

import dagger.internal.Factory;

public final class NotificationShowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NotificationShowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NotificationShowViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM loads this holder class only on the first create call, and class initialisation then
   * builds the single instance once.
   */
  private static final class InstanceHolder {
    static final NotificationShowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationShowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
