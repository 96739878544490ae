/*
 * Converts student categories to integer ids and back; lookups of unknown ids or names return
 * null.
 */
package iq.alkafeel.smartschools.utils

enum class TeStudentType(val id: Int) {
    TEACHING_STUDENT(0),
    ATTENDANCE_STUDENT(1),
    CONTACT_STUDENT(2);

    companion object {
        fun fromId(id: Int): TeStudentType? {
            return when (id) {
                0 -> TEACHING_STUDENT
                1 -> ATTENDANCE_STUDENT
                2 -> CONTACT_STUDENT
                else -> null
            }
        }

        /**
         * Compares exact constant names, so "teaching_student" returns null.
         */
        fun fromName(name: String): TeStudentType? {
            return values().find { it.name == name }
        }
    }
}
