/*
 * Holds the DrMainViewModel class name used as the lazy key for BindsModule.
 */
package iq.alkafeel.smartschools.ui.driver;

public final class DrMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DrMainViewModel keepFieldType;

  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.driver.DrMainViewModel";
}
