/*
 * Tells whether an extension is exactly the lowercase "pdf".
 */
package iq.alkafeel.filesloader

enum class PdfExtension { pdf;
    companion object {
        fun isCompact(ext: String) = when (ext) {
            pdf.name -> true
            else -> false
        }
    }
}
