package iq.alkafeel.utils;

import android.content.Context;

/**
 * Unit conversions for views.
 */
public class JavaUnits {

    /** dp to px with the context's display density. */
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
