/*
 * Extends the AndroidX linear layout manager, keeping its layout but turning off predictive item
 * animations, never suppressing RecyclerView's own response to a child taking focus, and gating
 * vertical scrolling on a flag that starts true.
 */
package iq.alkafeel.smartschools.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    private boolean canScroll = true;

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling needs both the flag and the base class's check that the orientation
        // is vertical.
        return (canScroll && super.canScrollVertically());
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        return false;
    }
}
