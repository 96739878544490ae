package iq.alkafeel.smartschools.utils

enum class AttendanceType(val id: Int) {
    PRESENT(0),
    ABSENT(1),
    LEAVE(2);

    companion object {

        /**
         * @return AttendanceType instance of given id
         * if id not found, function will return null
         * */
        @JvmStatic
        fun getType(id: Int): AttendanceType? {
            // Ids mirror each constant's id, so adding a constant needs a matching branch here.
            // Otherwise it returns null.
            return when (id) {
                0 -> PRESENT
                1 -> ABSENT
                2 -> LEAVE
                else -> null
            }
        }

        fun fromName(name: String): AttendanceType? {
            return entries.find { it.name == name }
        }
    }
}
