// Stand-in for LovelyDialog (not served by any registry here): only the members this project calls, written from its callers.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

/** A dialog with up to three buttons (neutral, negative, positive); a button click closes it, then runs its listener. */
public class LovelyStandardDialog extends AbstractDialog<LovelyStandardDialog> {

    public enum ButtonLayout {HORIZONTAL, VERTICAL}

    private final Button positive, negative, neutral;

    public LovelyStandardDialog(Context context, ButtonLayout layout) {
        super(context, 0);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(layout == ButtonLayout.VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        neutral = button(buttons);
        negative = button(buttons);
        positive = button(buttons);
        root.addView(buttons);
    }

    private Button button(LinearLayout buttons) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setVisibility(View.GONE);
        buttons.addView(button);
        return button;
    }

    private LovelyStandardDialog setButton(Button button, CharSequence text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClick(v);
        });
        return this;
    }

    public LovelyStandardDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        return setButton(positive, text, listener);
    }

    public LovelyStandardDialog setPositiveButton(int textRes, View.OnClickListener listener) {
        return setButton(positive, context.getString(textRes), listener);
    }

    public LovelyStandardDialog setNegativeButton(int textRes, View.OnClickListener listener) {
        return setButton(negative, context.getString(textRes), listener);
    }

    public LovelyStandardDialog setNeutralButton(CharSequence text, View.OnClickListener listener) {
        return setButton(neutral, text, listener);
    }

    public LovelyStandardDialog setPositiveButtonColorRes(int colorRes) {
        positive.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public LovelyStandardDialog setNegativeButtonColorRes(int colorRes) {
        negative.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public LovelyStandardDialog setNeutralButtonColorRes(int colorRes) {
        neutral.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }
}
