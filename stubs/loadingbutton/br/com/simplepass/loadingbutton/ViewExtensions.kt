// Stand-in for LoadingButton (not served by any registry here): only the members this project calls, written from its callers.
package br.com.simplepass.loadingbutton

import android.util.TypedValue
import android.view.View

/** The theme's bounded ripple as background. */
fun View.addRipple() = addThemeBackground(android.R.attr.selectableItemBackground)

/** The theme's borderless (circle) ripple as background. */
fun View.addCircleRipple() = addThemeBackground(android.R.attr.selectableItemBackgroundBorderless)

private fun View.addThemeBackground(attr: Int) = with(TypedValue()) {
    context.theme.resolveAttribute(attr, this, true)
    setBackgroundResource(resourceId)
}

/** The same padding on all four sides. */
fun View.setPadding(padding: Int) = setPadding(padding, padding, padding, padding)

/** The same padding at top and bottom; left and right stay. */
fun View.setPaddingVertically(padding: Int) = setPadding(paddingLeft, padding, paddingRight, padding)
