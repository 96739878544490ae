// Stand-in for the ARE rich-text editor (not served by any registry here): only the members this project calls, written from its callers.
package com.chinalwb.are.android.inner;

import android.text.Spanned;

/** HTML to styled text, as the editor writes it: Android's own converter. */
public final class Html {

    private Html() {
    }

    public static Spanned fromHtml(String source, int flags) {
        return android.text.Html.fromHtml(source == null ? "" : source, flags);
    }
}
