// Stand-in for FlingLayout (not served by any registry here): only the members this project calls, written from its callers.
package com.github.calvevia.flinglayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A frame whose content can be dragged up or down; let go beyond a quarter of the height, it
 * flies out and the dismiss listener is told, otherwise it springs back.
 */
public class FlingLayout extends FrameLayout {

    public interface DismissListener {
        void onDismissed();
    }

    public interface PositionChangeListener {
        /** percentOfAll: the drag distance as a share of the height, 0 to 1. */
        void onPositionChanged(int top, int left, float percentOfAll);
    }

    private boolean dragEnabled = true, dismissEnabled = true, dragging;
    private float downY;
    private final int touchSlop;
    private DismissListener dismissListener;
    private PositionChangeListener positionChangeListener;

    public FlingLayout(Context context) {
        this(context, null);
    }

    public FlingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlingLayout);
        dismissEnabled = a.getBoolean(R.styleable.FlingLayout_fl_isDismissEnabled, true);
        dragEnabled = a.getBoolean(R.styleable.FlingLayout_fl_isDragEnabled, true);
        a.recycle();
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public void setPositionChangeListener(PositionChangeListener listener) {
        positionChangeListener = listener;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragEnabled && event.getPointerCount() == 1
                && Math.abs(event.getY() - downY) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragEnabled) return true;
                content.setTranslationY(event.getY() - downY);
                report(content);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                float dy = content.getTranslationY();
                if (dismissEnabled && Math.abs(dy) > getHeight() / 4f) {
                    content.animate().translationY(Math.signum(dy) * getHeight()).setDuration(150)
                            .withEndAction(() -> {
                                if (dismissListener != null) dismissListener.onDismissed();
                            }).start();
                } else {
                    content.animate().translationY(0).setDuration(150)
                            .setUpdateListener(a -> report(content)).start();
                }
                return true;
        }
        return false;
    }

    private void report(View content) {
        if (positionChangeListener == null || getHeight() == 0) return;
        float dy = content.getTranslationY();
        positionChangeListener.onPositionChanged((int) (content.getTop() + dy), content.getLeft(),
                Math.min(1f, Math.abs(dy) / getHeight()));
    }
}
