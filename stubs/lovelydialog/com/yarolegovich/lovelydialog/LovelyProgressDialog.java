// Stand-in for LovelyDialog (not served by any registry here): only the members this project calls, written from its callers.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.widget.ProgressBar;

/** A dialog with a title over a spinning progress indicator. */
public class LovelyProgressDialog extends AbstractDialog<LovelyProgressDialog> {

    public LovelyProgressDialog(Context context) {
        super(context, 0);
        ProgressBar progress = new ProgressBar(context);
        progress.setPadding(0, dp(16), 0, dp(16));
        root.addView(progress);
    }
}
