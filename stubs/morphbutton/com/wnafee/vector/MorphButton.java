// Stand-in for vector-compat (not served by any registry here): only the members this project calls, written from its callers.
package com.wnafee.vector;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.AppCompatImageButton;

/** A button whose icon morphs between a menu icon (START) and a back arrow (END). */
public class MorphButton extends AppCompatImageButton {

    public enum MorphState {START, END}

    private final DrawerArrowDrawable icon;
    private ValueAnimator animator;

    public MorphButton(Context context) {
        this(context, null);
    }

    public MorphButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new DrawerArrowDrawable(context);
        setImageDrawable(icon);
    }

    public void setState(MorphState state) {
        setState(state, false);
    }

    public void setState(MorphState state, boolean animate) {
        float target = state == MorphState.END ? 1f : 0f;
        if (animator != null) animator.cancel();
        if (!animate) {
            icon.setProgress(target);
            return;
        }
        animator = ValueAnimator.ofFloat(icon.getProgress(), target).setDuration(300);
        animator.addUpdateListener(a -> icon.setProgress((float) a.getAnimatedValue()));
        animator.start();
    }
}
