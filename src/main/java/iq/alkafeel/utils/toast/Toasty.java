/*
 * Every public method delegates to make, which returns Toast.makeText's toast without showing it,
 * so callers must call show. The two-argument forms use LENGTH_SHORT and the four-argument forms
 * pass duration through; all four kinds build their toast the same way.
 */
package iq.alkafeel.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toasts: error, info, success and warning messages; each returns the toast unshown.
 */
public class Toasty {

    public static Toast error(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * duration goes to Toast.makeText as given, so it is expected to be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration);
    }

    /**
     * The one place the toasts are built; a change here reaches all eight public methods.
     */
    private static Toast make(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
