/*
 * Compresses images the user picked into JPEG files with the Compressor library, using the app
 * context for its working files. Both methods run as suspending calls, catch every exception and
 * return null in place of a file, so callers must treat null as "no usable image".
 */
package iq.alkafeel.smartschools.data.repositories

import android.graphics.Bitmap

import com.kbeanie.multipicker.api.entity.ChosenImage

import id.zelory.compressor_kotlin.Compressor
import id.zelory.compressor_kotlin.constraint.format
import id.zelory.compressor_kotlin.constraint.quality
import id.zelory.compressor_kotlin.constraint.resolution
import id.zelory.compressor_kotlin.constraint.size

import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.utils.log.CrashUtils

import java.io.File

import javax.inject.Inject

class ImageRepository @Inject constructor(
        private val applicationContext: SchoolsApp
) {

    /**
     * Reads the picked image from its original path and scales it to fit within 1280 by 720. It
     * re-encodes it as JPEG at quality 80 with a size target of 2,500,000 bytes.
     */
    suspend fun compressProfileImage(image: ChosenImage) : File? =
        try {
            Compressor.compress(applicationContext, File(image.originalPath)){
                resolution(1280, 720)
                quality(80)
                format(Bitmap.CompressFormat.JPEG)
                size(2_500_000)

            }
        } catch (e: Exception) { null }

    suspend fun compressImage(image:ModelFile) : File? {
            return try {
                CrashUtils.crashlyticsLog(" uri : ${image.filePath}")
                // A missing source file gives null before compression is tried; a failure during
                // compression also gives null, and then filePath keeps its old value.
                if (!image.file.exists()) return null
                Compressor.compress(applicationContext, File(image.filePath)){
                    format(Bitmap.CompressFormat.JPEG)
                    size(2_500_000)
                }.also {
                    // On success the model is changed in place to point at the compressed output,
                    // so later uploads read the smaller file.
                    image.filePath = it.path
                }
    } catch (e: Exception) { null }
    }
}
