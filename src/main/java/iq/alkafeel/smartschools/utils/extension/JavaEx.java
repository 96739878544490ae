package iq.alkafeel.smartschools.utils.extension;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Small view helpers for Java callers and for code without a Context.
 */
public class JavaEx {

    /** dp to px with the system's display density. */
    public static int toDp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Tints the image with the colour resource. */
    public static void setImageTint(ImageView imageView, int colorRes) {
        imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(imageView.getContext(), colorRes)));
    }
}
