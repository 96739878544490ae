/*
 * Image view for message items that measures itself as a square three quarters as wide as the
 * whole display, whatever size the parent allows. Touch and click handling go to the parent class,
 * but any exception it throws is swallowed and reported as unhandled.
 */
package iq.alkafeel.smartschools.utils.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;

import iq.alkafeel.utils.image_handler.OpenImageView;

public class MessageItemImageView extends OpenImageView {

    public MessageItemImageView(Context context) {
        super(context);
    }

    public MessageItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageItemImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = getSuggestedMinimumWidth();
        int desiredHeight = getSuggestedMinimumHeight();

        int width = getDefaultSize(desiredWidth, widthMeasureSpec);
        int height = getDefaultSize(desiredHeight, heightMeasureSpec);

        // square of three quarters of the screen width
        width = Resources.getSystem().getDisplayMetrics().widthPixels / 4 * 3;
        // Integer division comes first: a 1080 px wide display gives 1080/4 = 270, times 3 = 810
        // px per side.
        height = width;

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // If the parent's handling throws, the method returns false, so the event counts as
            // not consumed.
            return super.onTouchEvent(event);
        } catch (Exception ignored) {

        }

        return false;
    }

    @Override
    public boolean performClick() {
        try {
            // Same guard here: a click that throws returns false instead of passing the exception
            // on.
            return super.performClick();
        } catch (Exception ignored) {

        }

        return false;
    }
}
