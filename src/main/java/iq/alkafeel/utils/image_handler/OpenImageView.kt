/*
 * The image view sits in a TransformationLayout, which is the view TransformationCompat animates
 * from when the full-screen activity opens. Every setData and setUriData loads the shown image
 * through GlideUtils.loadImage and then calls open. open stores in onOpen a closure that runs
 * startAnimation and starts ImageViewActivity with a url extra, or SlidingImagesActivity with urls
 * and index extras. The frame's single click listener runs onOpen, and clickability follows
 * whether onOpen is set.
 */
package iq.alkafeel.utils.image_handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.skydoves.transformationlayout.TransformationCompat
import com.skydoves.transformationlayout.TransformationLayout
import iq.alkafeel.utils.GlideUtils

/**
 * An image that loads from a url or uri and, when openable, opens full screen on a tap: one image
 * in ImageViewActivity, a list in SlidingImagesActivity at the tapped index.
 */
open class OpenImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val transformationLayout = TransformationLayout(context)

    @JvmField
    val imageView: ImageView = AppCompatImageView(context)

    /**
     * Null when there is no activity or the image is not openable; a click then does nothing.
     */
    private var onOpen: (() -> Unit)? = null

    init {
        // ViewGroups skip their own drawing by default; this turns it back on for the frame.
        setWillNotDraw(false)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        transformationLayout.addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(transformationLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnClickListener { onOpen?.invoke() }
    }

    open fun setImageDrawable(drawable: Drawable?) = imageView.setImageDrawable(drawable)

    open fun setImageResource(resId: Int) = imageView.setImageResource(resId)

    /**
     * Shows src; a tap opens srcAddT (the full image), or src without one. startAnimation runs
     * just before the full-screen image opens.
     */
    fun setData(
        activity: Activity?, src: String?, srcAddT: String? = null, placeholder: Int = 0, error: Int = 0,
        cropType: GlideUtils.CircleCropBorder? = null, isOpenable: Boolean = true, adjustViewBounds: Boolean = false,
        startAnimation: () -> Unit
    ) {
        imageView.adjustViewBounds = adjustViewBounds
        GlideUtils.loadImage(src, imageView, placeholder, error, cropType)
        open(activity, isOpenable, startAnimation) {
            Intent(it, ImageViewActivity::class.java).putExtra("url", srcAddT ?: src)
        }
    }

    /** Shows the thumbnail (or the image at index); a tap opens all the images at index. */
    fun setData(
        activity: Activity?, urls: List<String>, index: Int, thumbUrl: String?, isOpenable: Boolean = true,
        startAnimation: () -> Unit
    ) {
        // getOrNull keeps an out-of-range index from throwing: index 5 of three urls with no
        // thumbnail loads null.
        GlideUtils.loadImage(thumbUrl ?: urls.getOrNull(index), imageView)
        openList(activity, isOpenable, urls, index, startAnimation)
    }

    /** Like setData, for a local image. */
    fun setUriData(
        activity: Activity?, uri: Uri?, placeholder: Int = 0, error: Int = 0,
        cropType: GlideUtils.CircleCropBorder? = null, isOpenable: Boolean = true, adjustViewBounds: Boolean = false,
        startAnimation: () -> Unit
    ) {
        imageView.adjustViewBounds = adjustViewBounds
        GlideUtils.loadImage(uri, imageView, placeholder, error, cropType, cache = false)
        // A null uri makes the image not openable, so uri.toString() never runs on it.
        open(activity, isOpenable && uri != null, startAnimation) {
            Intent(it, ImageViewActivity::class.java).putExtra("url", uri.toString())
        }
    }

    fun setUriData(
        activity: Activity?, uris: List<Uri>, index: Int, thumbUri: Uri?, placeholder: Int = 0,
        isOpenable: Boolean = true, startAnimation: () -> Unit
    ) {
        // The one placeholder also serves as the error image.
        GlideUtils.loadImage(thumbUri ?: uris.getOrNull(index), imageView, placeholder, placeholder, cache = false)
        // The intent carries strings, so the uris are turned into their text form.
        openList(activity, isOpenable, uris.map { it.toString() }, index, startAnimation)
    }

    fun disableImageClick() {
        // Only clickability is cleared; onOpen is kept so esableImageClick can bring the tap back.
        isClickable = false
    }

    fun esableImageClick() {
        isClickable = onOpen != null
    }

    private fun openList(activity: Activity?, isOpenable: Boolean, urls: List<String>, index: Int, startAnimation: () -> Unit) =
        open(activity, isOpenable && urls.isNotEmpty(), startAnimation) {
            Intent(it, SlidingImagesActivity::class.java)
                .putStringArrayListExtra("urls", ArrayList(urls))
                .putExtra("index", index)
        }

    private fun open(activity: Activity?, isOpenable: Boolean, startAnimation: () -> Unit, intent: (Activity) -> Intent) {
        // Recomputed on every call, so a later call with isOpenable false removes an open action
        // set before; the intent is built only at tap time.
        onOpen = if (activity == null || !isOpenable) null else ({
            startAnimation()
            TransformationCompat.startActivity(transformationLayout, intent(activity))
        })
        isClickable = onOpen != null
    }
}
