/*
 * Holds the preference file name and key for the font scale, its allowed range of 0.8 to 1.3 with
 * the selectable steps, and mutable display values kept as global state.
 */
package iq.alkafeel.smartschools.utils.setting

import android.graphics.Point
import android.util.DisplayMetrics

object Font {
    const val FONT_SIZE_PREF: String = "font_size_pref"
    const val FONT_SIZE_KEY: String = "font_size_key"
    const val MIN_FONT_SIZE = 0.8f
    const val MAX_FONT_SIZE = 1.3f
    val FONT_SCALES = arrayOf(0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f)
    const val MAX_MULTIPLIER = 1.0f

    var displayMetrics: DisplayMetrics = DisplayMetrics()
    var displaySize: Point = Point()
    var density: Float = 1f
}
