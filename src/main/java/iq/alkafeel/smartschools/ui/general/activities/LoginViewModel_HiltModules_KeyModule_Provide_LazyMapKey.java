package iq.alkafeel.smartschools.ui.general.activities;

/**
 * A class to provide keys for the LoginViewModel class.
 */
public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LoginViewModel keepFieldType;

  /**
   * Must equal LoginViewModel's fully qualified name. Update it if the class moves.
   */
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.general.activities.LoginViewModel";
}
