package iq.alkafeel.utils.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import iq.alkafeel.utils.image_handler.OpenImageView

/**
 * Sizes itself by ratioMode and forces the inner imageView to the same size. Exceptions from touch
 * and click are logged and swallowed.
 */
@SuppressLint("ClickableViewAccessibility")
class KfAspectRatioImageView : OpenImageView {

    companion object {
        /**
         * Read from XML with getInt, so these must match the aspectRatioMode attribute's integer
         * values. MODE_LIBRARY measures exactly like MODE_RECTANGLE.
         */
        const val MODE_RATIO_ORIGINAL = 0
        const val MODE_RECTANGLE = 1
        const val MODE_LIBRARY = 2
        const val MODE_SQUARE = 3
        const val MODE_RATIO_WIDTH_BASE = 4
    }

    private val Tag: String = "KfAspectRatioImageView"
    private var ratioMode: Int = MODE_RATIO_ORIGINAL
    private var aspectRatio: Float = 1f

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        attrs?.let {
            val ta: TypedArray = context.obtainStyledAttributes(
                it, iq.kf.R.styleable.KfAspectRatioImageView, 0, 0
            )
            ratioMode =
                ta.getInt(iq.kf.R.styleable.KfAspectRatioImageView_aspectRatioMode, MODE_RATIO_ORIGINAL)
            aspectRatio =
                ta.getFloat(iq.kf.R.styleable.KfAspectRatioImageView_imageRatioBy, 1f)
            ta.recycle()
        }
        // Posted, so it runs after construction. updateImageViewDimensions later sets FIT_CENTER
        // whenever the image view has layout params.
        post {
            this.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Called first so that measuredWidth and measuredHeight hold the parent class's result
        // before they are adjusted.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // Start from the dimensions measured by the parent class
        var measuredWidth = this.measuredWidth
        var measuredHeight = this.measuredHeight

        // Handle case when measured dimensions are 0 and weight is involved
        if (measuredWidth <= 0 && this.parent != null) {
            // Get parent dimensions
            val parentWidth = (this.parent as? ViewGroup)?.measuredWidth ?: 0

            // For weight-based layouts, the view likely has layout_width="0dp"
            // so we need to calculate width differently
            val lp = this.layoutParams
            if (lp != null) {
                // If layout_width is 0, we're likely dealing with weight
                if (lp.width == 0 && lp is ViewGroup.MarginLayoutParams) {
                    // For weight width layouts, start with weight value
                    val weight = getLayoutWeight()

                    // Apply weight to parent size (simplified approach)
                    // If weight exists and parent has size, calculate width
                    if (weight > 0) {
                        // Example: parent 1000, this weight 1, total weight 3 gives 333. If the
                        // total falls back to this view's own weight, the result is the full
                        // parent width.
                        measuredWidth = (parentWidth * (weight / getTotalWeightInParent())).toInt()
                    }
                }
            }
        }

        // If still no width, use minimum suggested width
        if (measuredWidth <= 0) {
            measuredWidth = this.suggestedMinimumWidth
        }

        // Proceed with aspect ratio calculations using potentially adjusted width
        var finalWidth = measuredWidth
        var finalHeight = measuredHeight

        when (ratioMode) {
            // Height follows width. Example: width 400 and ratio 0.75 give 300.
            MODE_RECTANGLE, MODE_LIBRARY -> finalHeight = (measuredWidth * aspectRatio).toInt()
            // Width is taken from the measured height, so the height drives the square.
            MODE_SQUARE -> finalWidth = measuredHeight
            // Example: width 400 and ratio 1.5 give 266, because toInt truncates 266.67.
            MODE_RATIO_WIDTH_BASE -> finalHeight = (measuredWidth/aspectRatio).toInt()
        }

        // Ensure minimum dimensions
        if (finalWidth <= 0) finalWidth = 100
        // Any dimension at zero or below falls back to 100 px.
        if (finalHeight <= 0) finalHeight = 100

        // Set measured dimensions
        setMeasuredDimension(finalWidth, finalHeight)

        // Update ImageView dimensions
        updateImageViewDimensions(finalWidth, finalHeight)
    }

    // Get the weight of this view's layout params
    private fun getLayoutWeight(): Float {
        val lp = this.layoutParams
        if (lp is LinearLayout.LayoutParams) {
            // Returned as is, even 0, so onMeasure skips the weighted width for an unweighted
            // child.
            return lp.weight
        } else if (lp is ConstraintLayout.LayoutParams) {
            val constraintLp = lp as ConstraintLayout.LayoutParams
            // Only a positive horizontalWeight counts; otherwise the default is 1.
            if (constraintLp.horizontalWeight > 0) {
                return constraintLp.horizontalWeight
            }
        }
        // Default to equal weight if we can't determine
        return 1f
    }

    // Try to determine the total weight in the parent layout
    private fun getTotalWeightInParent(): Float {
        // A parent that is not a ViewGroup is treated as a total weight of 1.
        val parent = this.parent as? ViewGroup ?: return 1f

        // For LinearLayout, we could potentially access weight values
        // This is a simplified approach
        if (parent is LinearLayout) {
            var totalWeight = 0f
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val lp = child.layoutParams as? LinearLayout.LayoutParams
                // Children without LinearLayout params add nothing.
                totalWeight += lp?.weight ?: 0f
            }
            if (totalWeight > 0) return totalWeight
        }

        // Default to this view's weight if we can find it
        return getLayoutWeight()
    }

    // Helper to update ImageView dimensions
    private fun updateImageViewDimensions(width: Int, height: Int) {
        val imageView = this.imageView
        val lp = imageView.layoutParams

        // Without layout params the inner view is left at its own size.
        if (lp != null) {
            // Make image view fill our dimensions
            lp.width = width
            lp.height = height
            // Reassigning the params is what makes the inner view pick up the new size.
            imageView.layoutParams = lp

            // Set scale type to keep the image's aspect ratio within these dimensions
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Only runs when this view's bounds changed, so a plain relayout keeps the size set in
        // onMeasure.
        if (changed) {
            // Update ImageView dimensions after layout
            updateImageViewDimensions(right - left, bottom - top)
        }
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any exception from super is logged at debug level and reported as not handled.
        return try {
            super.onTouchEvent(event)
        } catch (e: Exception) {
            Log.d("$Tag TouchEvent: ", e.toString())
            false
        }
    }

    override fun performClick(): Boolean {
        return try {
            super.performClick()
        } catch (e: Exception) {
            Log.d("$Tag Click: ", e.toString())
            false
        }
    }

    // Directly update the flag when using this "useOriginal" setter
    fun setUseOriginalDimensions(useOriginalDimensions: Boolean) {
        // false selects MODE_RECTANGLE with the current aspectRatio, and true selects
        // MODE_RATIO_ORIGINAL.
        val newMode = if (!useOriginalDimensions) MODE_RECTANGLE else MODE_RATIO_ORIGINAL
        if (ratioMode != newMode) {
            ratioMode = newMode
            requestLayout()
        }
    }

    // Convenience method to check current mode
    fun isUsingOriginalDimensions(): Boolean {
        return ratioMode == MODE_RATIO_ORIGINAL
    }

    // When setting aspect ratio, always set mode to MODE_RECTANGLE
    fun setAspectRatio(ratio: Float) {
        // Only trigger a layout if the aspect ratio or mode is actually changing
        if (aspectRatio != ratio || ratioMode == MODE_RATIO_ORIGINAL) {
            aspectRatio = ratio
            ratioMode = MODE_RECTANGLE  // Ensure that this view uses its computed aspect ratio
            requestLayout()
        }
    }

    fun getAspectRatio(): Float {
        return aspectRatio
    }

    // For direct mode configuration through code
    fun setRatioMode(mode: Int) {
        // Not validated. An unknown value matches no branch in onMeasure, so the measured size is
        // kept as in MODE_RATIO_ORIGINAL.
        if (ratioMode != mode) {
            ratioMode = mode
            requestLayout()
        }
    }

    fun getRatioMode(): Int {
        return ratioMode
    }
}
