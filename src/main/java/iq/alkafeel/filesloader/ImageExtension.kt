/*
 * Tells whether an extension is one of the listed image types, matching exact lowercase names
 * only.
 */
package iq.alkafeel.filesloader

enum class ImageExtension {
    jpg, jpeg, png, bmp, gif, tiff;
    companion object {
        fun isCompact(ext: String) = when (ext) {
            jpg.name, jpeg.name, png.name, bmp.name, gif.name, tiff.name -> true
            else -> false
        }
    }
}
