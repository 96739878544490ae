// Stand-in for Compressor 3.x (not served by any registry here): only the members this project calls, written from its callers.
package id.zelory.compressor_kotlin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/** What a compression should reach; set through the functions in the constraint package. */
class Compression {
    var width = 0
    var height = 0
    var quality = 80
    var format = Bitmap.CompressFormat.JPEG
    var maxSize = 0L
}

object Compressor {

    /**
     * Writes a copy of imageFile into the cache: scaled down to fit the resolution (if set),
     * encoded in the format at the quality, lowering the quality by 10 while the file is bigger
     * than the size (if set). Throws IOException when the file is no image.
     */
    suspend fun compress(context: Context, imageFile: File, compressionPatch: Compression.() -> Unit = {}): File =
        withContext(Dispatchers.IO) {
            val compression = Compression().apply(compressionPatch)
            var bitmap = BitmapFactory.decodeFile(imageFile.path) ?: throw IOException("Not an image: $imageFile")
            if (compression.width > 0 && compression.height > 0) {
                val scale = minOf(1f, compression.width.toFloat() / bitmap.width, compression.height.toFloat() / bitmap.height)
                bitmap = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
            }
            val extension = when (compression.format) {
                Bitmap.CompressFormat.PNG -> "png"
                Bitmap.CompressFormat.JPEG -> "jpg"
                else -> "webp"
            }
            val out = File(File(context.cacheDir, "compressor").apply { mkdirs() }, "${imageFile.nameWithoutExtension}.$extension")
            var quality = compression.quality
            do {
                out.outputStream().use { bitmap.compress(compression.format, quality, it) }
                quality -= 10
            } while (compression.maxSize > 0 && out.length() > compression.maxSize && quality >= 10)
            out
        }
}
