/*
 * Mark kinds with ids starting at 0; fromId scans entries and returns null when no id matches.
 */
package iq.alkafeel.smartschools.utils

enum class MarkType(val id: Int) {

    DEGREE(0),
    TEXT_VALUE(1);

    companion object {
        @JvmStatic
        fun fromId(id: Int): MarkType? = MarkType.entries.find { it.id == id }

        fun fromName(name: String) = entries.find { it.name == name }
    }

}
