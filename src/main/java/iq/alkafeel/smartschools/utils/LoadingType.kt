/*
 * Upload or download direction with ids 1 and 2: fromId returns null for any other id, and
 * fromName matches only the exact constant name.
 */
package iq.alkafeel.smartschools.utils

enum class LoadingType(val id: Int) {

        UPLOAD(1),
        DOWNLOAD(2);

        companion object {
                fun fromId(id: Int): LoadingType? {
                        return when (id) {
                                1 -> UPLOAD
                                2 -> DOWNLOAD
                                else -> null
                        }
                }

                fun fromName(name: String) = entries.find { it.name == name }
        }


}
