/*
 * Classifies attachments by numeric id, extension, or constant name.
 */
package iq.alkafeel.smartschools.utils

import iq.alkafeel.smartschools.utils.file.FileUtils

enum class FileType(val id: Int) {
    IMAGE(1),
    OFFICE(2),
    PDF(3),
    RAR(4),
    ZIP(5),
    AUDIO(6),
    VIDEO(7),
    FILE(8),
    UNKNOWN(-1);

    companion object {
        @JvmStatic
        fun fromId(id: Int): FileType? = when (id) {
            1 -> IMAGE
            2 -> OFFICE
            3 -> PDF
            4 -> RAR
            5 -> ZIP
            6 -> AUDIO
            7 -> VIDEO
            8 -> FILE
            -1 -> UNKNOWN
            else -> null
        }

        @JvmStatic
        fun fromExtension(extension: String?): FileType? = extension?.run {
            FileUtils.getFileType(extension)
        }

        fun fromName(name: String): FileType? = entries.find { it.name == name }
    }
}
