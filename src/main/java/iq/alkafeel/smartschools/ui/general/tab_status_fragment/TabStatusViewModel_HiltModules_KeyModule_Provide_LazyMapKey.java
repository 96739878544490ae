/*
 * Holds TabStatusViewModel's fully qualified name as the KeyModule lazy map key, with a field of
 * that type.
 */
package iq.alkafeel.smartschools.ui.general.tab_status_fragment;

public final class TabStatusViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.general.tab_status_fragment.TabStatusViewModel";

  static TabStatusViewModel keepFieldType;
}
