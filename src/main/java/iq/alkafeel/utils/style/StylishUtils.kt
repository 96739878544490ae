/*
 * Extension properties and functions that read and apply visual styling on Android views and
 * drawables. The stylish getters take a snapshot of a view's size, background, margins, paddings
 * and, for text views, text size and compound drawables, into a Style. The setters go through a
 * Style and apply only its non-null fields, using the helpers further down: Width and Height for
 * layout params, the padding and margin helpers, setCornerRadius, stroke, and Context.getDrawable.
 * Context.getDrawable loads a drawable resource and pushes a nested Style into it through
 * Drawable.stylish. Corner, stroke, colour and shape changes act on GradientDrawable instances, or
 * on MaterialButton and ShapeableImageView for corners, and call mutate() first so drawables
 * loaded from the same resource keep their own state. The colour helpers resolve theme attributes
 * and colour resources into ints or six-digit hex strings.
 */
package iq.alkafeel.utils.style

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.VectorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel

import iq.alkafeel.utils.setMargins

import kotlin.math.roundToInt

/**
 * compoundDrawables holds left, top, right and bottom in that order, so index 0 is read as start
 * and index 2 as end; a slot with nothing set reads as null.
 */
val TextView.drawableStart: Drawable?
    get() = tryGet(compoundDrawables[0])
val TextView.drawableTop: Drawable?
    get() = tryGet(compoundDrawables[1])
val TextView.drawableEnd: Drawable?
    get() = tryGet(compoundDrawables[2])
val TextView.drawableBottom: Drawable?
    get() = tryGet(compoundDrawables[3])

/**
 * Replaces all four compound drawables at once: the other three slots are passed null, so anything
 * they held is removed. The drawable gets its intrinsic size as bounds, and passing null clears
 * this slot as well.
 */
fun TextView.setDrawableStart(drawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}

fun TextView.setDrawableTop(drawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
}

fun TextView.setDrawableEnd(drawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
}

fun TextView.setDrawableBottom(drawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
}

// ****************************************************************
val EditText.drawableStart: Drawable?
    get() = tryGet(compoundDrawables[0])
/**
 * EditText is a TextView subclass, so these more specific overloads win resolution for EditText
 * receivers; slot order and behaviour match the TextView versions.
 */
val EditText.drawableTop: Drawable?
    get() = tryGet(compoundDrawables[1])
val EditText.drawableEnd: Drawable?
    get() = tryGet(compoundDrawables[2])
val EditText.drawableBottom: Drawable?
    get() = tryGet(compoundDrawables[3])

/**
 * Like the TextView setter, this clears the other three compound drawable slots.
 */
fun EditText.setDrawableStart(drawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}

fun EditText.setDrawableTop(drawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
}

fun EditText.setDrawableEnd(drawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
}

fun EditText.setDrawableBottom(drawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
}

// ****************************************************************
val Button.drawableStart: Drawable?
    get() = tryGet(compoundDrawables[0])
/**
 * Button also extends TextView; these overloads are picked for Button receivers and read the same
 * slot indices.
 */
val Button.drawableTop: Drawable?
    get() = tryGet(compoundDrawables[1])
val Button.drawableEnd: Drawable?
    get() = tryGet(compoundDrawables[2])
val Button.drawableBottom: Drawable?
    get() = tryGet(compoundDrawables[3])

/**
 * Clears the other three slots, as the TextView version does.
 */
fun Button.setDrawableStart(drawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}

fun Button.setDrawableTop(drawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
}

fun Button.setDrawableEnd(drawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
}

fun Button.setDrawableBottom(drawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
}

// ********************************************************************
// ********************************************************************
var TextView.stylish: Style
    get() {
        // Arguments are positional, so their order must match Style's constructor. Margins read as
        // 0 when the view has no MarginLayoutParams, and every tryGet here returns its argument
        // unchanged.
        return Style(
            tryGet(height),
            tryGet(width),
            null,
            tryGet(background),
            tryGet(textSize),
            Margins(
                (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            ),
            Paddings(
                tryGet(paddingLeft),
                tryGet(paddingTop),
                tryGet(paddingRight),
                tryGet(paddingBottom)
            ),
            null,
            null,
            null,
            null,
            tryGet(drawableStart),
            tryGet(drawableTop),
            tryGet(drawableEnd),
            tryGet(drawableBottom),
            tryGet(compoundDrawablePadding)
        )
    }
    set(value) {
        // Apply text size
        value.textSize?.also { textSizer = it }
        // Apply background
        value.background?.also { background = context.getDrawable(it, value.backgroundStyle) }
        // Apply dimensions
        value.width?.also { Width = it }
        // Width and Height create WRAP_CONTENT MarginLayoutParams when the view has no layout
        // params yet, then request a layout.
        value.height?.also { Height = it }
        // Apply margins
        value.margins?.apply { setMargins(all, vertical, horizontal, left, top, right, bottom) }
        // Apply paddings
        value.paddings?.apply { setPads(all, vertical, horizontal, left, top, right, bottom) }
        // Apply drawable paddings
        value.drawablePaddings?.also { compoundDrawablePadding = it }

        // Apply start drawable
        value.drawableStart?.also {
            // Each side passes null for the other three slots, so applying start, then top, then
            // end, then bottom leaves only the last non-null one in place. Every drawable is
            // loaded through Context.getDrawable with drawableStyle applied to it first.
            setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(it, value.drawableStyle), null, null, null)
        }
        // Apply top drawable
        value.drawableTop?.also {
            setCompoundDrawablesWithIntrinsicBounds(null, context.getDrawable(it, value.drawableStyle), null, null)
        }
        // Apply end drawable
        value.drawableEnd?.also {
            setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(it, value.drawableStyle), null)
        }
        // Apply bottom drawable
        value.drawableBottom?.also {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, context.getDrawable(it, value.drawableStyle))
        }

        // Runs after the background resource id above, so when both are set this drawable replaces
        // the one loaded from value.background.
        value.backgroundDrawable?.also {
            background = it
        }
        // backgroundColor is a colour resource id resolved through ContextCompat.
        // setBackgroundColor runs last and replaces any background that is not a ColorDrawable, so
        // it overrides both background sources above.
        value.backgroundColor?.also {
            setBackgroundColor(ContextCompat.getColor(context, it))
        }
        value.alpha?.also { alpha(it) }
        // Shape, corner radius and stroke are read but not applied to text views
        value.shape
        value.cornerRadius
        value.strokeWidth
        value.strokeAttrColor
        value.strokeColor
    }

// ********************************************************************
// ********************************************************************
var EditText.stylish: Style
    get() {
        // Same positional snapshot as the TextView getter.
        return Style(
            tryGet(height),
            tryGet(width),
            null,
            tryGet(background),
            tryGet(textSize),
            Margins(
                (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            ),
            Paddings(
                tryGet(paddingLeft),
                tryGet(paddingTop),
                tryGet(paddingRight),
                tryGet(paddingBottom)
            ),
            null,
            null,
            null,
            null,
            tryGet(drawableStart),
            tryGet(drawableTop),
            tryGet(drawableEnd),
            tryGet(drawableBottom),
            tryGet(compoundDrawablePadding)
        )
    }
    set(value) {
        // Apply text size
        value.textSize?.also { textSizer = it }
        // Apply background
        value.background?.also { background = context.getDrawable(it, value.backgroundStyle) }
        // Apply dimensions
        value.width?.also { Width = it }
        // Unlike the TextView setter, this one never applies backgroundColor, alpha or corner
        // settings.
        value.height?.also { Height = it }
        // Apply margins
        value.margins?.apply { setMargins(all, vertical, horizontal, left, top, right, bottom) }
        // Apply paddings
        value.paddings?.apply { setPads(all, vertical, horizontal, left, top, right, bottom) }
        // Apply drawable paddings
        value.drawablePaddings?.also { compoundDrawablePadding = it }

        // Apply start drawable
        value.drawableStart?.also {
            // Same single-slot replacement as for TextView: a later side clears an earlier one.
            setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(it, value.drawableStyle), null, null, null)
        }
        // Apply top drawable
        value.drawableTop?.also {
            setCompoundDrawablesWithIntrinsicBounds(null, context.getDrawable(it, value.drawableStyle), null, null)
        }
        // Apply end drawable
        value.drawableEnd?.also {
            setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(it, value.drawableStyle), null)
        }
        // Apply bottom drawable
        value.drawableBottom?.also {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, context.getDrawable(it, value.drawableStyle))
        }
        // Assigned last, so it overrides any drawable loaded from value.background.
        value.backgroundDrawable?.also { background = it }

    }

// ********************************************************************
// ********************************************************************
var Button.stylish: Style
    get() {
        // Corner radius is not part of this snapshot; getBackgroundCorner reads it separately for
        // a MaterialButton.
        return Style(
            tryGet(height),
            tryGet(width),
            null,
            tryGet(background),
            tryGet(textSize),
            Margins(
                (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            ),
            Paddings(
                tryGet(paddingLeft),
                tryGet(paddingTop),
                tryGet(paddingRight),
                tryGet(paddingBottom)
            ),
            null,
            null,
            null,
            null,
            tryGet(drawableStart),
            tryGet(drawableTop),
            tryGet(drawableEnd),
            tryGet(drawableBottom),
            tryGet(compoundDrawablePadding)
        )
    }
    set(value) {
        // Apply text size
        value.textSize?.also { textSizer = it }
        // Apply background
        value.background?.also { background = context.getDrawable(it, value.backgroundStyle) }
        // Apply dimensions
        value.width?.also { Width = it }
        value.height?.also { Height = it }
        // Apply margins
        value.margins?.apply { setMargins(all, vertical, horizontal, left, top, right, bottom) }
        // Apply paddings
        value.paddings?.apply { setPads(all, vertical, horizontal, left, top, right, bottom) }
        // Goes through the private View.setCornerRadius. A MaterialButton takes only the all
        // value, as whole pixels, and any other button gets radii only when its background is a
        // GradientDrawable.
        value.cornerRadius?.also { setCornerRadius(it) }

        // Apply drawable paddings
        value.drawablePaddings?.also { compoundDrawablePadding = it }

        // Apply start drawable
        value.drawableStart?.also {
            setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(it, value.drawableStyle), null, null, null)
        }
        // Apply top drawable
        value.drawableTop?.also {
            setCompoundDrawablesWithIntrinsicBounds(null, context.getDrawable(it, value.drawableStyle), null, null)
        }
        // Apply end drawable
        value.drawableEnd?.also {
            setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(it, value.drawableStyle), null)
        }
        // Apply bottom drawable
        value.drawableBottom?.also {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, context.getDrawable(it, value.drawableStyle))
        }
        value.backgroundDrawable?.also { background = it }
    }

// ********************************************************************
var ImageView.stylish: Style
    get() {
        // Named arguments leave every unlisted field at Style's default. The background is
        // captured as a drawable in backgroundDrawable, not as a resource id.
        return Style(
            height = tryGet(height),
            width = tryGet(width),
            backgroundDrawable = tryGet(background),
            margins = Margins(
                (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            ),
            paddings = Paddings(
                tryGet(paddingLeft),
                tryGet(paddingTop),
                tryGet(paddingRight),
                tryGet(paddingBottom)
            )
        )
    }
    set(value) {
        // Apply background
        value.background?.also { setImageDrawable(context.getDrawable(it, value.backgroundStyle)) }
        // Apply dimensions
        value.width?.also { Width = it }
        value.height?.also { Height = it }
        // Apply corner radius
        value.cornerRadius?.also { setCornerRadius(it) }
        // Apply margins
        value.margins?.apply { setMargins(all, vertical, horizontal, left, top, right, bottom) }
        // Apply paddings
        value.paddings?.apply { setPads(all, vertical, horizontal, left, top, right, bottom) }
        // This sets the real view background, while value.background was shown as the image
        // content through setImageDrawable at the top of the setter.
        value.backgroundDrawable?.also { background = it }

    }

// ********************************************************************
var View.stylish: Style
    get() {
        // all, vertical and horizontal are null, so assigning this snapshot back through the
        // setter reaches the per-side branch of the margin and padding helpers and restores each
        // side as read.
        return Style(
            height = tryGet(height),
            width = tryGet(width),
            backgroundDrawable = tryGet(background),
            margins = Margins(
                all = null,
                vertical = null,
                horizontal = null,
                left = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                top = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                right = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                bottom = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            ),
            paddings = Paddings(
                all = null,
                vertical = null,
                horizontal = null,
                left = tryGet(paddingLeft),
                top = tryGet(paddingTop),
                right = tryGet(paddingRight),
                bottom = tryGet(paddingBottom)
            )
        )
    }
    set(value) {
        // Apply background
        value.background?.also { background = context.getDrawable(it, value.backgroundStyle) }
        // Apply dimensions
        value.width?.also { Width = it }
        value.height?.also { Height = it }
        // Apply margins
        value.margins?.apply { setMargins(all, vertical, horizontal, left, top, right, bottom) }
        // Apply paddings
        value.paddings?.apply { setPads(all, vertical, horizontal, left, top, right, bottom) }
        // Apply corner radius
        value.cornerRadius?.also { setCornerRadius(it) }
        // A stroke needs a width and at least one colour source; with strokeAttrColor and
        // strokeColor both null, nothing is drawn. Like the corner radius, it only touches a
        // GradientDrawable background, namely the one present at this point, before
        // backgroundDrawable below replaces it.
        value.strokeWidth?.also {
            if (value.strokeAttrColor != null || value.strokeColor != null)
                stroke(it, value.strokeAttrColor, value.strokeColor)
        }
        value.backgroundDrawable?.also { background = it }


    }

// ********************************************************************
// ********************************************************************
var Drawable.stylish: Style
    get() {
        // Only the bounds are captured; the other fields stay at Style's defaults.
        return Style(
            drawableSize = tryGet(bounds)
        )
    }
    set(value) {
        // Apply drawable size
        value.drawableSize?.also { setBounds(it) }
        // Apply corner radius if available
        value.cornerRadius?.also { setCornerRadius(it) }
        // Apply alpha if available
        value.alpha?.also { alpha = it }
        // Apply shape if available
        value.shape?.also { shape(it) }
    }

/**
 * The receiver's runtime class decides the path: a MaterialButton or ShapeableImageView subclass
 * takes the uniform all radius, and anything else gets per-corner radii only through a
 * GradientDrawable background.
 */
private fun View.setCornerRadius(corners: Corners) {
    with(corners) {
        // Material buttons and shapeable images take the radius directly
        if (MaterialButton::class.java.isAssignableFrom(this@setCornerRadius::class.java)) {
            // Only all is used here; it is rounded to whole pixels, so 7.6 becomes 8, and the
            // per-corner fields are ignored.
            all?.also {
                (this@setCornerRadius as MaterialButton).setCornerRadius(it.roundToInt())
            }
        } else if (ShapeableImageView::class.java.isAssignableFrom(this@setCornerRadius::class.java)) {
            // A fresh ShapeAppearanceModel replaces the view's current one, with all four corner
            // sizes set to all.
            all?.also {
                (this@setCornerRadius as? ShapeableImageView)?.setShapeAppearanceModel(
                    ShapeAppearanceModel()
                        .toBuilder()
                        .setAllCornerSizes(it)
                        .build()
                )
            }
        } else {
            // Starts from zero radii, so corners that Corners does not name end up square instead
            // of keeping their previous radius.
            var radii: FloatArray = floatArrayOf(
                0.0F,
                0.0F,
                0.0F,
                0.0F,
                0.0F,
                0.0F,
                0.0F,
                0.0F
            )
            // Views with a null background, or one that is not a GradientDrawable, are left
            // unchanged.
            if (background != null && GradientDrawable::class.java.isAssignableFrom(background::class.java)) {
                // If corner radius needs to be applied on DRAWABLE
                all?.also {
                    val cr = all.toFloat()
                    radii = floatArrayOf(
                        cr, // top_left(first).
                        cr,
                        cr, // top_right(second).
                        cr,
                        cr, // bottom_right(third).
                        cr,
                        cr, // bottom_left(fourth).
                        cr
                    )
                }
                // Individual fields override all pairwise. cornerRadii holds x/y pairs for
                // top-left, top-right, bottom-right and bottom-left, so right sets the first pair,
                // top the second, left the third and bottom the fourth. Example: all = 8 and right
                // = 2 give [2,2,8,8,8,8,8,8].
                right?.also {
                    radii[1] = it
                    radii[0] = it
                }
                top?.also {
                    radii[3] = it
                    radii[2] = it
                }
                left?.also {
                    radii[5] = it
                    radii[4] = it
                }
                // Once the pairs are filled, the array is written through mutate(), so other
                // drawables loaded from the same resource keep their own radii.
                bottom?.also {
                    radii[7] = it
                    radii[6] = it
                }
                (background.mutate() as GradientDrawable).cornerRadii = radii
            }
        }

    }

}

/**
 * Drawable counterpart of the View version, called from Drawable.stylish. It uses the same
 * zero-filled start and the same pair mapping, and applies only when this drawable is a
 * GradientDrawable; any other type is ignored.
 */
fun Drawable.setCornerRadius(corners: Corners) {
    with(corners) {
        var radii: FloatArray = floatArrayOf(
            0.0F,
            0.0F,
            0.0F,
            0.0F,
            0.0F,
            0.0F,
            0.0F,
            0.0F
        )
        // All eight entries are replaced, so a GradientDrawable with earlier radii loses them for
        // any corner not named in Corners.
        if (GradientDrawable::class.java.isAssignableFrom(this@setCornerRadius::class.java)) {
            // If corner radius needs to be applied on DRAWABLE
            all?.also {
                val cr = all.toFloat()
                radii = floatArrayOf(
                    cr, // top_left(first).
                    cr,
                    cr, // top_right(second).
                    cr,
                    cr, // bottom_right(third).
                    cr,
                    cr, // bottom_left(fourth).
                    cr
                )
            }
            // right, top, left and bottom fill pairs one to four of cornerRadii: top-left,
            // top-right, bottom-right and bottom-left.
            right?.also {
                radii[1] = it
                radii[0] = it
            }
            top?.also {
                radii[3] = it
                radii[2] = it
            }
            left?.also {
                radii[5] = it
                radii[4] = it
            }
            bottom?.also {
                radii[7] = it
                radii[6] = it
            }
            (this@setCornerRadius.mutate() as GradientDrawable).cornerRadii = radii
        }
    }

}

// COLORS
fun getAttrColor(context: Context, colorName: Int): Int {
    // Reads a single attribute into a TypedArray, where index 0 is that attribute; getColor falls
    // back to 0 when the attribute is not set.
    return context.obtainStyledAttributes(
        TypedValue().data,
        intArrayOf(colorName)
    ).let {
        val color = it.getColor(0, 0)
        // The TypedArray has to be recycled after use, so the colour is read into a local first
        // and returned after recycling.
        it.recycle()
        color
    }
}

/**
 * Returns the raw data of the resolved attribute. resolveAttribute's boolean result is ignored, so
 * an attribute missing from the theme yields the TypedValue default of 0.
 */
fun Context.getThemeColorExtension(attrRes: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attrRes, value, true)
    return value.data
}

/**
 * Same result as getThemeColorExtension, written as an expression on a fresh TypedValue.
 */
fun getThemeColor(context: Context, @AttrRes attrRes: Int): Int =
    TypedValue().also {
        context.theme.resolveAttribute(attrRes, it, true)
    }.data

/**
 * Example: a resolved value of 0x80FF5722 is masked to 0xFF5722 and formatted as #FF5722. %06X
 * pads smaller values, so 0x0000FF gives #0000FF.
 */
fun getThemeColorInHex(context: Context, @AttrRes attribute: Int): String {
    val value = TypedValue()
    context.theme.resolveAttribute(attribute, value, true)

    // Extract color value as an integer
    val colorInt = value.data

    // Convert the color int to hex format (excluding alpha channel)
    return String.format("#%06X", 0xFFFFFF and colorInt)
}

/**
 * Same formatting as getThemeColorInHex, but for a colour resource resolved through ContextCompat,
 * so the alpha channel is dropped here too.
 */
fun getColorInHex(context: Context, @ColorRes color: Int): String {
    // Extract color value as an integer
    val colorInt = ContextCompat.getColor(context, color)

    // Convert the color int to hex format (excluding alpha channel)
    return String.format("#%06X", 0xFFFFFF and colorInt)
}

/**
 * Round-trips through the hex string, which forces full opacity: a resource holding 0x80FF5722
 * comes back as 0xFFFF5722.
 */
@ColorInt
fun getColorInt(context: Context, @ColorRes color: Int): Int {
    return Color.parseColor(getColorInHex(context, color))
}
// *********************************************

fun View.stroke(
    width:Int,
    @AttrRes colorAttr: Int?,
    @ColorRes color: Int?,
    dash: Boolean? = null,
    gap: Int? = null
) {
    // Only a GradientDrawable background is stroked; a missing or different background leaves the
    // view unchanged.
    if (background != null && GradientDrawable::class.java.isAssignableFrom(background::class.java)) {
        // A theme attribute wins over a colour resource when both are given; with neither, the
        // call does nothing.
        if (colorAttr != null) {
            (background.mutate() as GradientDrawable).setStroke(
                width,
                getAttrColor(context ?: return, colorAttr)
            )
        } else {
            color?.also {
                (background.mutate() as GradientDrawable).setStroke(
                    width,
                    ContextCompat.getColor(context ?: return, it)
                )
            }
        }
    }
}

/**
 * Returns the MaterialButton corner radius in pixels, or null for any other Button.
 */
fun Button.getBackgroundCorner(): Int? {
    return if (MaterialButton::class.java.isAssignableFrom(this::class.java)) {
        (this as MaterialButton).cornerRadius
    } else null

}

/**
 * The defaults take the current paddings, but the stylish setters pass every argument, possibly
 * null, so each side also falls back to its current value below.
 */
fun View.setPads(
    all: Int?,
    vertical: Int?,
    horizontal: Int?,
    left: Int? = paddingStart,
    top: Int? = paddingTop,
    right: Int? = paddingEnd,
    bottom: Int? = paddingBottom
) {

    // These fallbacks are needed because an explicit null argument bypasses the default values.
    val topPadding = top ?: paddingTop
    val bottomPadding = bottom ?: paddingBottom
    val rightPadding = right ?: paddingEnd
    val leftPadding = left ?: paddingStart
    // Precedence is all, then vertical, then horizontal, then individual sides, and each branch
    // returns so the later ones are skipped. Example: all = null, vertical = 8, left = 4, right =
    // null gives setPadding(4, 8, current end padding, 8).
    all?.apply {
        setPadding(all, all, all, all)
        return
    }
    vertical?.apply {
        setPadding(leftPadding, vertical, rightPadding, vertical)
        return
    }
    // horizontal overrides the left and right arguments; top and bottom still come from the
    // arguments or the current paddings.
    horizontal?.apply {
        setPadding(horizontal, topPadding, horizontal, bottomPadding)
        return
    }

    // Reached only when all, vertical and horizontal are all null.
    setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
}

/**
 * The defaults read marginStart and marginEnd from existing MarginLayoutParams, and 0 when there
 * are none.
 */
fun ViewGroup.setMargins(

    all: Int? = null,
    vertical: Int? = null,
    horizontal: Int? = null,
    left: Int? = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0,
    top: Int? = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    right: Int? = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0,
    bottom: Int? = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
) {

    // A view with no layout params gets MATCH_PARENT by WRAP_CONTENT MarginLayoutParams, so the
    // margins below have an object to go into.
    if (layoutParams == null) {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    // Layout params of any other type are left untouched, and the call then does nothing.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams

        val topMargin = top ?: params.topMargin
        val bottomMargin = bottom ?: params.bottomMargin
        val rightMargin = right ?: params.marginEnd
        val leftMargin = left ?: params.marginStart

        // Same precedence as the padding helper: all, vertical, horizontal, then per-side values,
        // each falling back to the current margin.
        if (all != null) {
            params.setMargins(all, all, all, all)
        } else if (vertical != null) {
            params.setMargins(leftMargin, vertical, rightMargin, vertical)
        } else if (horizontal != null) {
            params.setMargins(horizontal, topMargin, horizontal, bottomMargin)
        } else {
            params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
        }

        // Reassigning the params and requesting a layout makes the parent measure again with the
        // new margins.
        layoutParams = params
        requestLayout()
    }
}

/**
 * Reading assumes layout params already exist; with none, the access throws. Values are pixels or
 * the MATCH_PARENT and WRAP_CONTENT constants.
 */
internal var View.Width: Int
    get() = layoutParams.width
    set(value) {
        // Creates WRAP_CONTENT params on the first write, so the other dimension starts as wrap
        // content.
        if (layoutParams == null) {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        layoutParams.width = value
        requestLayout()
    }

/**
 * Same rules as Width, applied to the height field.
 */
internal var View.Height: Int
    get() = layoutParams.height
    set(value) {
        if (layoutParams == null) {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        layoutParams.height = value
        requestLayout()
    }


/**
 * Both directions use pixels, so a value that is read and written back keeps the same size; the
 * Style setters go through this property.
 */
var TextView.textSizer: Float
    get() = textSize
    set(value) = setTextSize(TypedValue.COMPLEX_UNIT_PX, value)

/**
 * Same pixel round trip as the TextView version, chosen for EditText receivers.
 */
var EditText.textSizer: Float
    get() = textSize
    set(value) = setTextSize(TypedValue.COMPLEX_UNIT_PX, value)

var Button.textSizer: Float
    get() = textSize
    set(value) = setTextSize(TypedValue.COMPLEX_UNIT_PX, value)


/**
 * The setter takes sp, while the getter returns the scaled pixel size: with a scaled density of 2,
 * writing 14 reads back 28.
 */
var TextView.textSizerSp: Float
    get() = textSize
    set(value) = setTextSize(TypedValue.COMPLEX_UNIT_SP, value)

var EditText.textSizerSp: Float
    get() = textSize
    set(value) = setTextSize(TypedValue.COMPLEX_UNIT_SP, value)

var Button.textSizerSp: Float
    get() = textSize
    set(value) = setTextSize(TypedValue.COMPLEX_UNIT_SP, value)

/**
 * This extension adds a style argument. A one-argument call still reaches Context's own
 * getDrawable member, because members win over extensions, so a style is applied only when the
 * second argument is passed. A null result from ContextCompat skips the styling and is returned as
 * null.
 */
fun Context.getDrawable(@DrawableRes id: Int, style: Style? = null): Drawable? {
    return ContextCompat.getDrawable(this, id)?.also { drawable ->
        // Apply style if available and update drawable
        style?.also {
            // Runs the Drawable.stylish setter, which applies bounds, corners, alpha and shape
            // from the non-null fields.
            drawable.stylish = it
        }
    }
}

fun Drawable?.setShapeColor(
    context: Context?,
    @ColorRes color: Int?,
    mode: PorterDuff.Mode? = null,
    @ColorRes strokeColor: Int? = null,
    strokeWidth: Int? = null
) {
    // If context and drawable exist and either a color or PorterDuff mode is provided
    if (context != null && this != null &&
        (color != null || mode != null)
    ) {
        // If drawable is a GradientDrawable and a color is provided, apply the color to the gradient
        if (GradientDrawable::class.java.isAssignableFrom(this::class.java)) {
            // For a GradientDrawable, the colour becomes the fill; mode plays no part on this
            // path.
            if (color != null) {
                (this.mutate() as? GradientDrawable)?.setColor(
                    ContextCompat.getColor(context, color)
                )
            }
            // The stroke needs both strokeColor and strokeWidth, and is only reached when color or
            // mode was also given, per the check above.
            if (strokeColor != null && strokeWidth != null) {
                (this.mutate() as? GradientDrawable)?.setStroke(
                    strokeWidth,
                    ContextCompat.getColor(context, strokeColor)
                )
            }
        }

        // If drawable is a VectorDrawable, apply PorterDuff mode and color tint if available
        if (VectorDrawable::class.java.isAssignableFrom(this::class.java)) {
            // Apply PorterDuff mode
            (this.mutate() as? VectorDrawable)?.current?.also {
                it.setTintMode(mode)
            }
            // Apply color tint if available
            if (color != null) {
                (this.mutate() as? VectorDrawable)?.current?.also {
                    // The tint is the colour resolved from the resource. It is applied to the
                    // mutated instance, so other users of the same resource keep their colour.
                    it.setTint(
                        ContextCompat.getColor(context, color)
                    )
                }
            }
        }

        // If drawable is a BitmapDrawable, apply PorterDuff mode and color tint if available
        if (BitmapDrawable::class.java.isAssignableFrom(this::class.java)) {
            // Apply PorterDuff mode
            (this.mutate() as? BitmapDrawable)?.current?.also {
                // Same tint-mode and tint steps as for VectorDrawable, applied to bitmap
                // drawables.
                it.setTintMode(mode)
            }
            // Apply color tint if available
            if (color != null) {
                (this.mutate() as? BitmapDrawable)?.current?.also {
                    it.setTint(
                        ContextCompat.getColor(context, color)
                    )
                }
            }
        }
    }
}

// Extension function to add a stroke to a drawable
fun Drawable.stroke(
    width: Int,
    @AttrRes colorAttr: Int? = null,
    @ColorRes color: Int? = null,
    context: Context?,
    dash: Boolean? = null,
    gap: Int? = null
) {
    // If drawable is a GradientDrawable, add stroke with specified color
    if (GradientDrawable::class.java.isAssignableFrom(this::class.java)) {
        // As in View.stroke, colorAttr takes precedence over color; a null context ends the call
        // without drawing a stroke.
        if (colorAttr != null) {
            // If color attribute is provided, add stroke with the specified width and color
            (this.mutate() as GradientDrawable).setStroke(
                width,
                getAttrColor(context ?: return, colorAttr)
            )
        } else {
            // If color resource is provided, add stroke with the specified width and color
            color?.also {
                (this.mutate() as GradientDrawable).setStroke(
                    width,
                    ContextCompat.getColor(context ?: return, it)
                )
            }
        }
    }
}

// Extension function to set the shape of a GradientDrawable
fun Drawable.shape(shape: Int) {
    // If drawable is a GradientDrawable, set its shape
    if (GradientDrawable::class.java.isAssignableFrom(this::class.java)) {
        (this.mutate() as GradientDrawable).shape = shape
    }
}

// Currently does nothing
fun alpha(number: Int) {

}

/**
 * Returns its argument unchanged and catches nothing, so each tryGet(x) in the getters behaves
 * exactly like x.
 */
fun <R> tryGet(value: R): R = value
