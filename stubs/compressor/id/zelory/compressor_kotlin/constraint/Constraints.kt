// Stand-in for Compressor 3.x (not served by any registry here): only the members this project calls, written from its callers.
package id.zelory.compressor_kotlin.constraint

import android.graphics.Bitmap
import id.zelory.compressor_kotlin.Compression

/** Fit within width x height (aspect kept, never scaled up). */
fun Compression.resolution(width: Int, height: Int) {
    this.width = width
    this.height = height
}

fun Compression.quality(quality: Int) {
    this.quality = quality
}

fun Compression.format(format: Bitmap.CompressFormat) {
    this.format = format
}

/** At most maxFileSize bytes, as far as lowering the quality gets. */
fun Compression.size(maxFileSize: Long) {
    maxSize = maxFileSize
}
