/*
 * Holds BaseViewModel's fully qualified name as the string key for the key-set entry.
 */
package iq.alkafeel.smartschools.ui.general.base;

public final class BaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.general.base.BaseViewModel";

    static iq.alkafeel.smartschools.ui.general.base.BaseViewModel keepFieldType;
}
