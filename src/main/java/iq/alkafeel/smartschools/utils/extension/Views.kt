package iq.alkafeel.smartschools.utils.extension

import android.view.View

/** Makes every given view visible. */
fun show(vararg views: View) = views.forEach { it.show() }

/** Hides (GONE) every given view. */
fun gone(vararg views: View) = views.forEach { it.gone() }

/** Hides (INVISIBLE) every given view. */
fun invisible(vararg views: View) = views.forEach { it.invisible() }
