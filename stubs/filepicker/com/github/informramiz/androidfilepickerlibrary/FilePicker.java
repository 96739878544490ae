// Stand-in for AndroidFilePickerLibrary (not served by any registry here): only the members this project calls, written from its callers.
package com.github.informramiz.androidfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

/** Reads the result of a pick made with one of the picker's request codes (1 to 6). */
public final class FilePicker {

    private FilePicker() {
    }

    public static boolean canHandleActivityResult(int requestCode) {
        return requestCode >= 1 && requestCode <= 6;
    }

    /** The picked file, or null when the pick was cancelled or returned nothing. */
    public static FileInfo onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!canHandleActivityResult(requestCode) || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
            return null;
        return new FileInfo(data.getData());
    }
}
