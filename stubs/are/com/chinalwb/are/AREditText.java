// Stand-in for the ARE rich-text editor (not served by any registry here): only the members this project calls, written from its callers.
package com.chinalwb.are;

import android.content.Context;
import android.text.Html;

import androidx.appcompat.widget.AppCompatEditText;

import com.chinalwb.are.styles.toolbar.AREToolbar;

/** An editor of styled text that reads and writes HTML; its AREToolbar styles the selection. */
public class AREditText extends AppCompatEditText {

    public AREditText(Context context) {
        super(context);
    }

    public void setFixedToolbar(AREToolbar toolbar) {
        toolbar.setEditText(this);
    }

    public String getHtml() {
        return Html.toHtml(getText(), Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
    }

    public void fromHtml(String html) {
        setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
    }
}
