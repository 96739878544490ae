/*
 * Lists archive extensions; isCompact is true only for exact, case-sensitive zip or rar.
 */
package iq.alkafeel.filesloader

enum class CompressFileExtension {
    zip,
    rar;

    companion object {
        fun isCompact(ext: String): Boolean = when (ext) {
            "zip", "rar" -> true
            else -> false
        }
    }
}
