/*
 * loadImage turns its flags into one set of RequestOptions and starts a single Glide request into
 * the view; the circle helpers either call it or build a smaller request with the same
 * CircleCropBorder. CircleCropBorder is a Glide bitmap transformation that crops to a circle and
 * strokes a border over the result. Its cache key, equals and hashCode all derive from borderWidth
 * and borderColor, so results with different borders are cached apart.
 */
package iq.alkafeel.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import java.security.MessageDigest

/**
 * Loads images (urls, uris, files, resources) into image views through Glide.
 */
object GlideUtils {

    /**
     * source may be a url, Uri, File or resource id; 0 means no placeholder/error image. cache
     * keeps the image in Glide's disk cache; animate cross-fades it in.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(
        source: Any?, imageView: ImageView?, placeholder: Int = 0, error: Int = 0,
        cropType: CircleCropBorder? = null, cache: Boolean = true, blur: Boolean = false, animate: Boolean = false
    ) {
        imageView ?: return
        // With cache false both Glide's disk and memory caches are skipped, so every load reads
        // the source again.
        var options = RequestOptions()
            .placeholder(placeholder).error(error)
            .diskCacheStrategy(if (cache) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE)
            .skipMemoryCache(!cache)
        if (cropType != null) options = options.transform(cropType)
        // Glide.with(imageView) ties the request to the view's lifecycle, and into cancels any
        // earlier request on the same view.
        val request = Glide.with(imageView).load(source).apply(options)
        (if (animate) request.transition(DrawableTransitionOptions.withCrossFade()) else request).into(imageView)
    }

    @JvmStatic
    fun loadCircleImage(url: String?, imageView: ImageView?, borderWidth: Int, borderColor: Int, placeholder: Int, error: Int) =
        loadImage(url, imageView, placeholder, error, CircleCropBorder(borderWidth, borderColor))

    @JvmStatic
    fun loadCircleImageResource(context: Context, resource: Int, imageView: ImageView?, borderWidth: Int, borderColor: Int) {
        imageView ?: return
        Glide.with(context).load(resource).apply(RequestOptions().transform(CircleCropBorder(borderWidth, borderColor))).into(imageView)
    }

    @JvmStatic
    fun loadImageWithProgress(context: Context, url: String?, imageView: ImageView?, placeholder: Int, error: Int, type: GlideImageType) {
        imageView ?: return
        var options = RequestOptions().placeholder(placeholder).error(error)
        // A zero border width makes the transformation return the plain circle crop.
        if (type == GlideImageType.CircleImage) options = options.transform(CircleCropBorder(0, 0))
        Glide.with(context).load(url).apply(options).into(imageView)
    }

    /**
     * Crops the image to a circle and draws a border of borderWidth px in borderColor around it.
     */
    class CircleCropBorder(private val borderWidth: Int, private val borderColor: Int) : BitmapTransformation() {

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val bitmap = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
            if (borderWidth <= 0) return bitmap
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = borderWidth.toFloat()
                color = borderColor
            }
            // The stroke is centred on the circle, so the radius is cut by half the width to keep
            // the stroke inside: a 100 by 100 bitmap with width 4 gives radius 48 and a stroke
            // from 46 to 50.
            val radius = (minOf(bitmap.width, bitmap.height) - borderWidth) / 2f
            Canvas(bitmap).drawCircle(bitmap.width / 2f, bitmap.height / 2f, radius, paint)
            return bitmap
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // Both values are in the key, so a width 4 border and a width 2 border on the same
            // image get separate disk cache entries.
            messageDigest.update("CircleCropBorder$borderWidth-$borderColor".toByteArray())
        }

        override fun equals(other: Any?) =
            other is CircleCropBorder && other.borderWidth == borderWidth && other.borderColor == borderColor

        override fun hashCode() = 31 * borderWidth + borderColor
    }
}
