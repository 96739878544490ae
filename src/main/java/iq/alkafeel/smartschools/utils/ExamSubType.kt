/*
 * Maps exam subtypes to ids 1 and 2; an unmatched id or name yields null.
 */
package iq.alkafeel.smartschools.utils

enum class ExamSubType(val id: Int) {
    MONTHLY(1),
    DAILY(2);

    companion object {

        @JvmStatic
        fun fromId(id: Int): ExamSubType? = entries.find { it.id == id }

        fun fromName(name: String): ExamSubType? = entries.find { it.name == name }
    }
}
