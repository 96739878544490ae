/*
 * In init the inner image view gets an oval outline sized from its current width and height, and
 * clipToOutline makes its drawing follow that oval; loading and opening work as in OpenImageView.
 */
package iq.alkafeel.utils.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import iq.alkafeel.utils.image_handler.OpenImageView

/**
 * An OpenImageView whose image is clipped to a circle.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : OpenImageView(context, attrs, defStyleAttr) {

    init {
        imageView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setOval(0, 0, view.width, view.height)
        }
        imageView.clipToOutline = true
    }
}
