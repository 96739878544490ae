/*
 * A ScrollView whose touch handling can be switched off at runtime through setEnableScrolling.
 */
package iq.alkafeel.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollView extends android.widget.ScrollView {

    /**
     * Defaults to true, so the view behaves like a normal ScrollView until this is turned off.
     */
    private boolean enableScrolling = true;

    public ScrollView(Context context) {
        super(context);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, touches are not intercepted, so child views still receive them.
        return isEnableScrolling() ? super.onInterceptTouchEvent(ev) : false;
    }
    
    @Override public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while disabled means the view does not consume the gesture.
        return isEnableScrolling() ? super.onTouchEvent(ev) : false;
    }

    public boolean isEnableScrolling() {
        return enableScrolling;
    }

    public void setEnableScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }
    
}
