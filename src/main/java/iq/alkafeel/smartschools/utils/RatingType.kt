/*
 * Rating kinds with ids 1 to 3 and an optional display title; COURSE has no title, so title is
 * null for it and callers must handle that.
 */
package iq.alkafeel.smartschools.utils

enum class RatingType(val id: Int, val title: String? = null) {

    BEHAVIOR(1, "تقييم السلوك"),
    GENERAL(2, "تقييم عام"),
    COURSE(3);

    companion object {
        @JvmStatic
        fun fromId(id: Int): RatingType? {
            return when (id) {
                1 -> BEHAVIOR
                2 -> GENERAL
                3 -> COURSE
                else -> null
            }
        }

        fun fromName(name: String) = entries.find { it.name == name }
    }
}
