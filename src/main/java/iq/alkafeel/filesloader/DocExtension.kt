/*
 * Lists office document extensions; isCompact accepts only these six names in exact lowercase, so
 * "DOCX" gives false.
 */
package iq.alkafeel.filesloader

enum class DocExtension {
    xlsx,
    xls,
    docx,
    doc,
    pptx,
    ppt;

    companion object {
        fun isCompact(ext: String): Boolean = when (ext) {
            "doc", "ppt", "xls", "docx", "pptx", "xlsx" -> true
            else -> false
        }
    }
}
