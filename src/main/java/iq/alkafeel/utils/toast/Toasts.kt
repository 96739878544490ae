/*
 * Extension functions on a nullable Context that show Toasty messages in success, error, warning
 * and info styles, in long or short durations. Each one returns early when the context is null. It
 * then either shows the toast at once or, when ui is true, passes the show call to the imported
 * post helper. If the Toasty path throws inside the try, classicToast shows a plain Toast with the
 * same text instead.
 */
package iq.alkafeel.utils.toast

import android.content.Context
import android.widget.Toast
import iq.alkafeel.utils.post

/**
 * Returns the Toasty toast so callers can keep a handle to it. On failure it returns whatever
 * classicToast built, and it returns null only for a null context.
 */
fun Context?.successToast(message: String, ui: Boolean = false): Toast? {
    if (this == null) return null
    return try { // Just to Stop Error in extreme case
        Toasty.success(this, message, Toast.LENGTH_LONG, false).also {
            if (ui)
                // With ui set, only the show call is deferred through post; the toast itself is
                // still built here on the caller's thread.
                post { it.show() }
            else
                it.show()
        }
    } catch (e: Exception) {
        // The fallback always uses LENGTH_LONG, even though the Toasty toast here was long as
        // well.
        classicToast(message, ui)
    }
}

/**
 * Same as successToast, but with LENGTH_SHORT.
 */
fun Context?.successShortToast(message: String, ui: Boolean = false): Toast? {
    if (this == null) return null
    return try { // Just to Stop Error in extreme case
        Toasty.success(this, message, Toast.LENGTH_SHORT, false).also {
            if (ui)
                post { it.show() }
            else
                it.show()
        }
    } catch (e: Exception) {
        // In this short variant, the fallback is still a long classic toast.
        classicToast(message, ui)
    }
}

/**
 * Unlike the success variants, this returns nothing, so the built toast cannot be cancelled later.
 */
fun Context?.errorShortToast(message: String, ui: Boolean = false) {
    if (this == null) return
    try {
        // Just to Stop Error in extreme case
        if (ui)
            post { Toasty.error(this, message, Toast.LENGTH_SHORT, false).show() }
        else
            Toasty.error(this, message, Toast.LENGTH_SHORT, false).show()
    } catch (e: Exception) {
        classicToast(message, ui)
    }
}

/**
 * Accepts a null message and then shows nothing on any path.
 */
fun Context?.errorToast(message: String?, ui: Boolean = false){
    if (this == null) return
    try { // Just to Stop Error in extreme case
        if (ui)
            // A null message leaves only the posted block, so post is still called but no toast is
            // built.
            post { Toasty.error(this, message?: return@post, Toast.LENGTH_LONG, false).show() }
        else
            Toasty.error(this, message?: return, Toast.LENGTH_LONG, false).show()
    } catch (e: Exception) {
        // The null check repeats here because classicToast needs a non-null String.
        if(message!=null) classicToast(message, ui)
    }
}

fun Context?.warnToast(message: String, ui: Boolean = false) {
    if (this == null) return
    try { // Just to Stop Error in extreme case
        if (ui)
            post { Toasty.warning(this, message, Toast.LENGTH_LONG, false).show() }
        else
            Toasty.warning(this, message, Toast.LENGTH_LONG, false).show()
    } catch (e: Exception) {
        classicToast(message, ui)
    }
}

fun Context?.infoToast(message: String, ui: Boolean = false){
    if (this == null) return
    try { // Just to Stop Error in extreme case
        if (ui)
            post { Toasty.info(this, message, Toast.LENGTH_LONG, false).show() }
        else
            Toasty.info(this, message, Toast.LENGTH_LONG, false).show()
    } catch (e: Exception) {
        classicToast(message, ui)
    }
}

fun Context?.infoShortToast(message: String, ui: Boolean = false){
    if (this == null) return
    try { // Just to Stop Error in extreme case
        if (ui)
            post { Toasty.info(this, message, Toast.LENGTH_SHORT, false).show() }
        else
            Toasty.info(this, message, Toast.LENGTH_SHORT, false).show()
    } catch (e: Exception) {
        classicToast(message, ui)
    }
}

/**
 * The base fallback for every helper above: an unstyled LENGTH_LONG Toast that is returned in both
 * modes.
 */
fun Context?.classicToast(message: String, ui:Boolean = false): Toast? {
    if (this == null) return null
    // The toast is created right away in both branches; only the show call waits on post when ui
    // is true.
    return if(ui){
        Toast.makeText(this, message, Toast.LENGTH_LONG).also { toast: Toast ->
            post { toast.show() }
        }
    }else Toast.makeText(this, message, Toast.LENGTH_LONG).also { it.show() }
}
