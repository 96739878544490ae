package iq.alkafeel.utils.managers

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat.startActivity
import androidx.core.content.FileProvider.getUriForFile
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import iq.alkafeel.utils.convertHtmlToText
import iq.alkafeel.utils.intializer.AlkafeelHelperValues
import iq.alkafeel.utils.log.CrashUtils
import java.io.File
import java.io.FileOutputStream

/**
 * Shares images loaded by Glide through a FileProvider URI written to the cache directory.
 */
object ShareFiles {

    // Function which loads the image with glide and
    // shares the resulting Bitmap into a custom chooser.
    fun shareWithImage(
        withMessage: Boolean,
        message: String,
        context: Context?,
        imageUrl: String,
        content: String? = ""
    ) {
        if (context == null) return
        Glide.with(context).load(imageUrl).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                val bitmap =
                    if (resource is BitmapDrawable) resource.bitmap else drawableToBitmap(resource)
                // withMessage picks between image-only sharing and image with text.
                if (!withMessage) {
                    try {
                        shareImage(bitmap, createFile(context), context)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        shareImageHtmlContent(
                            bitmap,
                            createFile(context),
                            message,
                            context,
                            content
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
            }

            // The bitmap is used only inside onResourceReady, so there is nothing to release here.
            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
    }


    // draws any drawable (e.g. an animated GIF frame) into a new bitmap
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            maxOf(drawable.intrinsicWidth, 1),
            maxOf(drawable.intrinsicHeight, 1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    // writes the bitmap as PNG into the given file
    private fun saveImage(image: Bitmap, file: File) {
        try {
            val fos = FileOutputStream(file)
            // PNG is lossless, so the quality value of 100 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
        } catch (e: Exception) {
            // Failures are logged and not rethrown, so the caller still goes on to share the file.
            CrashUtils.logCrash(e)
            e.printStackTrace()
        }
    }

    // function which used for sharing the bitmap
    // together with a message and html content
    private fun shareImageHtmlContent(
        image: Bitmap,
        file: File,
        message: String = "",
        context: Context,
        content: String? = ""
    ) {
        // calling the saved image function passing
        // bitmap and path where it should be saved
        saveImage(image, file)

        // getting that image using provider
        val uri =
            getUriForFile(context, "${AlkafeelHelperValues.APPLICATION_ID}.fileprovider", file)

        // creating intent which accepts image and
        // content message and attaches to the intent
        val fullText = "\n" + message + "\n\n" + (content?.convertHtmlToText() ?: "")
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        // For message "Hi" and content "<b>x</b>" the text is "\nHi\n\nx"; null content leaves
        // "\nHi\n\n".
        intent.putExtra(Intent.EXTRA_TEXT, fullText)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "image/*"
        // Lets the receiving app read the content URI. Without it the target cannot open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // starting the intent with createChooser
        // so as to send data out of the app.
        startActivity(context, Intent.createChooser(intent, "send"), null)
    }

    // function which used for sharing the bitmap only
    private fun shareImage(image: Bitmap, file: File, context: Context) {
        // calling the saved image function passing
        // bitmap and path where it should be saved
        saveImage(image, file)

        // getting that image using provider
        val uri =
            getUriForFile(context, "${AlkafeelHelperValues.APPLICATION_ID}.fileprovider", file)

        // creating intent which accepts the image
        // and attaches it to the intent
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "image/*"
        // Same grant as the text variant; the stream URI is unreadable to other apps without it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // starting the intent with createChooser
        // so as to send data out of the app.
        startActivity(context, Intent.createChooser(intent, "send"), null)
    }

    // function which builds a uniquely named file
    // in the cache directory, which is passed
    // into the image save and into provider
    private fun createFile(context: Context): File {
        // The millisecond timestamp makes names differ per call, e.g. share_image_<millis>.png.
        // Two shares in the same millisecond reuse one file.
        val currentTime = System.currentTimeMillis()
        val imageFileName = "share_image_${currentTime}.png"
        // getUriForFile throws IllegalArgumentException unless the provider's paths cover
        // cacheDir. That is caught in onResourceReady.
        val dir = context.cacheDir
        return File(dir, imageFileName)
    }
}
