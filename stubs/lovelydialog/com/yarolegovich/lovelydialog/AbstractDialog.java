// Stand-in for LovelyDialog (not served by any registry here): only the members this project calls, written from its callers.
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * A dialog with an optional colored top (icon and top title), a title, a message and a body.
 * create() builds it once; show() builds and shows it.
 */
@SuppressWarnings("unchecked")
public abstract class AbstractDialog<T extends AbstractDialog<T>> {

    /** Lets the caller change the dialog's root view once it is built. */
    public interface ViewConfigurator {
        void configureView(View v);
    }

    final Context context;
    private final int theme;
    final LinearLayout root;
    private final LinearLayout top;
    private final ImageView icon;
    private final TextView topTitle, title, message;
    private boolean cancelable = true;
    private ViewConfigurator configurator;
    private Dialog dialog;

    AbstractDialog(Context context, int theme) {
        this.context = context;
        this.theme = theme;
        int pad = dp(16);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        top = new LinearLayout(context);
        top.setOrientation(LinearLayout.VERTICAL);
        top.setPadding(pad, pad, pad, pad);
        top.setVisibility(View.GONE);
        icon = new ImageView(context);
        icon.setVisibility(View.GONE);
        top.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
        topTitle = text(top, 18);
        root.addView(top);
        title = text(root, 18);
        message = text(root, 15);
    }

    final int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    private TextView text(ViewGroup parent, int sp) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setPadding(dp(16), dp(8), dp(16), dp(8));
        view.setVisibility(View.GONE);
        parent.addView(view);
        return view;
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public T setTopColorRes(int colorRes) {
        top.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        top.setVisibility(View.VISIBLE);
        return (T) this;
    }

    public T setIcon(int iconRes) {
        icon.setImageResource(iconRes);
        icon.setVisibility(View.VISIBLE);
        top.setVisibility(View.VISIBLE);
        return (T) this;
    }

    public T setTopTitle(CharSequence text) {
        setText(topTitle, text);
        if (topTitle.getVisibility() == View.VISIBLE) top.setVisibility(View.VISIBLE);
        return (T) this;
    }

    public T setTopTitleColor(int color) {
        topTitle.setTextColor(color);
        return (T) this;
    }

    public T setTitle(CharSequence text) {
        setText(title, text);
        return (T) this;
    }

    public T setTitleGravity(int gravity) {
        title.setGravity(gravity);
        topTitle.setGravity(gravity);
        return (T) this;
    }

    public T setMessage(CharSequence text) {
        setText(message, text);
        return (T) this;
    }

    public T setMessageGravity(int gravity) {
        message.setGravity(gravity);
        return (T) this;
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
        return (T) this;
    }

    /**
     * The configurator runs only when the first create() or show() builds the dialog, not when it
     * is set, and one set after that never runs; LovelyDialog instead applies it to the dialog's
     * view as soon as configureView is called.
     */
    public T configureView(ViewConfigurator configurator) {
        this.configurator = configurator;
        return (T) this;
    }

    public Dialog create() {
        if (dialog == null) {
            if (configurator != null) configurator.configureView(root);
            dialog = new AlertDialog.Builder(context, theme).setView(root).setCancelable(cancelable).create();
        }
        return dialog;
    }

    public Dialog show() {
        create().show();
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
