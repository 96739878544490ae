package iq.alkafeel.utils.image_handler

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame of the sliding images layout (view_grop); the images go in as its children.
 */
class SlidingImagesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
