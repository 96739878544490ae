/*
 * Holds MessagingViewModel's fully qualified name as the string key for the key-set entry.
 */
package iq.alkafeel.smartschools.ui.general.chat;

public final class MessagingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "iq.alkafeel.smartschools.ui.general.chat.MessagingViewModel";

    static iq.alkafeel.smartschools.ui.general.chat.MessagingViewModel keepFieldType;
}
