/*
 * Maps permission categories to string keys. fromKey does the reverse lookup and returns null for
 * an unknown key.
 */
package iq.alkafeel.smartschools.domain.staff

enum class PermissionType(val key: String) {
    MESSAGING("messaging_permission"), // Messaging
    ATTENDANCE("attendance_permission"), // Attendance
    NOTIFICATION_SCIENTIFIC("notification_scientific_permission"), // Scientific
    NOTIFICATION_ADMINISTRATIVE("notification_administrative_permission") // Administration
    ;

    companion object {
        fun fromKey(key: String): PermissionType? =
            entries.firstOrNull { it.key == key }
    }
}
