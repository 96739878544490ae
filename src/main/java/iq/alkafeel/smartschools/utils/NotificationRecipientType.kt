/*
 * Recipient kinds keyed by lowercase ids: fromId("class") returns CLASS, while fromName("class")
 * returns null because the constant names are uppercase.
 */
package iq.alkafeel.smartschools.utils

enum class NotificationRecipientType(val id: String) {

    CLASS("class"),
    STUDENT("student"),
    TOPIC("topic");

    companion object {
        @JvmStatic
        fun fromId(id: String): NotificationRecipientType? = NotificationRecipientType.entries.find { it.id == id }

        fun fromName(name: String) = entries.find { it.name == name }
    }

}
