/*
 * Lists audio extensions; isCompact matches only the exact lowercase strings mp3, m4a and wav.
 */
package iq.alkafeel.filesloader

enum class AudioExtension {
    mp3,
    m4a,
    wav;

    companion object {
        fun isCompact(ext: String): Boolean = when (ext) {
            "mp3", "m4a", "wav" -> true
            else -> false
        }
    }
}
