// Stand-in for LovelyDialog (not served by any registry here): only the members this project calls, written from its callers.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.view.View;

/** A dialog (in the given theme) showing the caller's view as its body. */
public class LovelyCustomDialog extends AbstractDialog<LovelyCustomDialog> {

    public LovelyCustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public LovelyCustomDialog setView(View view) {
        root.addView(view);
        return this;
    }
}
