/*
 * Holds an optional set of view styling values in one immutable record, with every property
 * defaulting to null so callers set only what they need. Nested Style values in drawableStyle and
 * backgroundStyle let one style carry sub-styles.
 */
package iq.alkafeel.utils.style

import android.graphics.Rect
import android.graphics.drawable.Drawable

data class Style(
    val height: Int? = null,
    val width: Int? = null,
    val background: Int? = null,
    val backgroundDrawable: Drawable? = null,
    val textSize: Float? = null,
    val margins: Margins? = null,
    val paddings: Paddings? = null,
    val drawableStart: Int? = null,
    val drawableTop: Int? = null,
    val drawableEnd: Int? = null,
    val drawableBottom: Int? = null,
    val drawableStartDrawable: Drawable? = null,
    val drawableTopDrawable: Drawable? = null,
    val drawableEndDrawable: Drawable? = null,
    val drawableBottomDrawable: Drawable? = null,
    val drawablePaddings: Int? = null,
    val drawableSize: Rect? = null,
    val drawableStyle: Style? = null,
    val backgroundStyle: Style? = null,
    val backgroundColor: Int? = null,
    val alpha: Int? = null,
    val shape: Int? = null,
    val cornerRadius: Corners? = null,
    val strokeWidth: Int? = null,
    val strokeAttrColor: Int? = null,
    val strokeColor: Int? = null
) {
    companion object {
        /**
         * These match the values of Android's ViewGroup.LayoutParams.WRAP_CONTENT and
         * MATCH_PARENT, so either can be stored in height or width in place of a size.
         */
        const val WRAP_CONTENT = -2
        const val MATCH_PARENT = -1
    }

}
