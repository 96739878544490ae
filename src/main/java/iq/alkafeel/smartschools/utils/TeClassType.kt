/*
 * Maps class categories to stable integer ids and back, returning null for any unknown id or name.
 */
package iq.alkafeel.smartschools.utils

enum class TeClassType(val id: Int) {
    TEACHING_CLASS(0),
    ATTENDANCE_CLASS(1),
    SUPERVISED_CLASS(2),
    MESSAGING_CLASS(3);

    companion object {
        /**
         * Only ids 0 to 3 resolve, so fromId(2) gives SUPERVISED_CLASS and fromId(4) gives null.
         */
        fun fromId(id: Int): TeClassType? {
            return when (id) {
                0 -> TEACHING_CLASS
                1 -> ATTENDANCE_CLASS
                2 -> SUPERVISED_CLASS
                3 -> MESSAGING_CLASS
                else -> null
            }
        }

        /**
         * The match is exact and case-sensitive on the constant name.
         */
        fun fromName(name: String): TeClassType? {
            return values().find { it.name == name }
        }
    }
}
