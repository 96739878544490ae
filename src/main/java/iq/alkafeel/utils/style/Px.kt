/*
 * Turns Float percentages and Number sizes into pixel values using the system-wide display metrics
 * and configuration. Every access reads the screen helpers again, so each result follows the
 * current rotation. The percentage extensions scale widthPixels, heightPixels or half of
 * heightPixels by this/100. Some of them pick a branch by orientation and dp width. The Number
 * extensions pass their value to TypedValue.applyDimension with the matching unit.
 */
package iq.alkafeel.utils.style

import android.content.res.Configuration
import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Values come from Resources.getSystem(), so they describe the whole display rather than an
 * activity's own resources.
 */
val widthPixels: Int get() = Resources.getSystem().displayMetrics.widthPixels
val heightPixels: Int get() = Resources.getSystem().displayMetrics.heightPixels
val dpiDensity: Int get() = Resources.getSystem().displayMetrics.densityDpi
/**
 * Gives a percent of a side in pixels, unrounded. In landscape it uses the pixels of whichever
 * side the dp configuration reports as shorter. In portrait it uses widthPixels, multiplied by
 * densityDpi/560 once screenWidthDp reaches 560.
 */
val Float.WPF: Float
    get() {
        val orientation = Resources.getSystem().configuration.orientation
        val screenWidth = Resources.getSystem().configuration.screenWidthDp
        val screenHeight = Resources.getSystem().configuration.screenHeightDp
        val density = Resources.getSystem().configuration.densityDpi
        val screenRate = 560
        return when (orientation) {
            // landscape
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (screenHeight > screenWidth)
                    widthPixels * (1f * this / 100)
                else
                    heightPixels * (1f * this / 100)
            }
            // portrait
            else -> {
                if (screenWidth >= screenRate) {
                    // width is at least 560dp, so scale by the screen density
                    widthPixels * (1f * this / 100) * (density / screenRate.toFloat())
                } else {
                    widthPixels * (1f * this / 100)
                }
            }
        }

    }
/**
 * Rounded form of WPF with the same branches. In portrait with widthPixels 1080 and screenWidthDp
 * 400, 10f gives 108. With screenWidthDp 600 and densityDpi 480 it gives 1080*0.1*480/560 = 92.57,
 * which rounds to 93.
 */
val Float.WP: Int
    get() {
        val orientation = Resources.getSystem().configuration.orientation
        val screenWidth = Resources.getSystem().configuration.screenWidthDp
        val screenHeight = Resources.getSystem().configuration.screenHeightDp
        val density = Resources.getSystem().configuration.densityDpi
        val screenRate = 560
        return when (orientation) {
            // landscape
            Configuration.ORIENTATION_LANDSCAPE -> {
                val result = if (screenHeight > screenWidth)
                    widthPixels * (1f * this / 100)
                else
                    heightPixels * (1f * this / 100)
                result.roundToInt()
            }
            // portrait
            else -> {
                if (screenWidth >= screenRate) {
                    // width is at least 560dp, so scale by the screen density
                    (widthPixels * (1f * this / 100) * (density / screenRate.toFloat())).roundToInt()
                } else {
                    // normal read
                    (widthPixels * (1f * this / 100)).roundToInt()
                }
            }
        }

    }
/**
 * Percent of widthPixels with no orientation or density adjustment; WFPC keeps the Float and WPC
 * rounds it.
 */
val Float.WFPC get() : Float = widthPixels.toFloat() * (1f * this / 100)
val Float.WPC: Int get() = (widthPixels * (1f * this / 100)).roundToInt()

/**
 * Percent of heightPixels, rounded: a height of 2400 px with 5f gives 120.
 */
val Float.HP: Int get() = (heightPixels * (1f * this / 100)).roundToInt()

/**
 * Scales densityDpi by this/3040 and ignores screen size: 480 dpi with 304f gives 48.0.
 */
val Float.Percent get() = Resources.getSystem().displayMetrics.densityDpi.toFloat() * (this / 3040)

/**
 * Both branches return heightPixels/2 with integer division, so 2341 gives 1170.
 */
fun checkWidth() = if (heightPixels > widthPixels) heightPixels / 2 else heightPixels / 2

/**
 * Every branch multiplies checkWidth() by this/100, so the result depends only on heightPixels: a
 * height of 2400 px with 10f gives 120.0.
 */
val Float.CFP
    get(): Float {

        val orientation = Resources.getSystem().configuration.orientation
        val screenWidth = Resources.getSystem().configuration.screenWidthDp
        val screenHeight = Resources.getSystem().configuration.screenHeightDp
        val density = Resources.getSystem().configuration.densityDpi
        val screenRate = 560
        return when (orientation) {
            // landscape
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (screenHeight > screenWidth)
                    checkWidth() * (1f * this / 100)
                else
                    checkWidth() * (1f * this / 100)
            }
            // portrait
            else -> {
                if (screenWidth >= screenRate) {
                    // width is at least 560dp
                    checkWidth() * (1f * this / 100)
                } else {
                    // normal read
                    checkWidth() * (1f * this / 100)
                }
            }
        }

    }

/**
 * Rounded form of CFP: a height of 2341 px with 10f gives 1170*0.1 = 117.0, so 117.
 */
val Float.CP
    get(): Int {
        val orientation = Resources.getSystem().configuration.orientation
        val screenWidth = Resources.getSystem().configuration.screenWidthDp
        val screenHeight = Resources.getSystem().configuration.screenHeightDp
        val density = Resources.getSystem().configuration.densityDpi
        val screenRate = 560
        return when (orientation) {
            // landscape
            Configuration.ORIENTATION_LANDSCAPE -> {
                (checkWidth() * (1f * this / 100)).roundToInt()
            }
            // portrait
            else -> {
                if (screenWidth >= screenRate) {
                    // width is at least 560dp
                    (checkWidth() * (1f * this / 100)).roundToInt()
                } else {
                    // normal read
                    (checkWidth() * (1f * this / 100)).roundToInt()
                }
            }
        }

    }
/**
 * Scales widthPixels by this/1440: a width of 1080 px with 144f gives 108.
 */
val Float.CDU: Int get() = (widthPixels * (1f * this / 1440f)).roundToInt()
/**
 * COMPLEX_UNIT_PX leaves the value unchanged, so this only converts to Float and rounds: 12.6
 * gives 13.
 */
val Number.px: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_PX,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).roundToInt()
/**
 * Multiplies by the display density: 16 at density 2.75 gives 44.0, returned as 44, while dp
 * returns the unrounded Float.
 */
val Number.dpInt: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).roundToInt()
val Number.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
/**
 * SP also applies the user's font scale, so results change with the system font size setting;
 * spInt rounds the same value.
 */
val Number.sp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
val Number.spInt: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).roundToInt()
