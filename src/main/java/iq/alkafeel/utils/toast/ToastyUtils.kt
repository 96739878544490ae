/*
 * Helpers for colouring drawables and reading resources through compat APIs.
 * tint9PatchDrawableFrame loads the toast frame drawable and tints it through tintIcon.
 */
package iq.alkafeel.utils.toast

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

object ToastyUtils {
    @JvmStatic
    fun tintIcon(drawable: Drawable, @ColorInt tintColor: Int): Drawable {
        // This mutates the given drawable and returns that same instance. SRC_IN keeps the
        // drawable's alpha shape and replaces its colours with tintColor.
        drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        return drawable
    }

    @JvmStatic
    fun tint9PatchDrawableFrame(context: Context, @ColorInt tintColor: Int): Drawable {
        // The cast throws if the resource is not a GradientDrawable, and the !! throws if the
        // drawable lookup returns null.
        val toastDrawable = getDrawable(context, iq.kf.R.drawable.ic_toast_frame) as GradientDrawable?
        return tintIcon(toastDrawable!!, tintColor)
    }

    @JvmStatic
    fun setBackground(view: View, drawable: Drawable?) {
        view.background = drawable
    }

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? {
        // AppCompatResources lets vector drawables resolve on older API levels.
        return AppCompatResources.getDrawable(context, id)
    }

    @JvmStatic
    fun getColor(context: Context, @ColorRes color: Int): Int {
        // ContextCompat resolves the colour against the context's theme where the platform
        // supports it.
        return ContextCompat.getColor(context, color)
    }
}
