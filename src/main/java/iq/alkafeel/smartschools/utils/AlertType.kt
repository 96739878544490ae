/*
 * Pairs each alert category with a numeric id; fromId maps only 1 and 2 and returns null
 * otherwise, while fromName matches the exact enum constant name.
 */
package iq.alkafeel.smartschools.utils

enum class AlertType(val id: Int) {
    ADMINISTRATION_TYPE(1),
    SCIENTIFIC_TYPE(2);

    companion object {
        fun fromId(id: Int): AlertType? =
            when (id) {
                ADMINISTRATION_TYPE.id -> ADMINISTRATION_TYPE
                SCIENTIFIC_TYPE.id -> SCIENTIFIC_TYPE
                else -> null
            }

        fun fromName(name: String): AlertType? = entries.find { it.name == name }
    }
}
