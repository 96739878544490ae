/*
 * A square image view that can lay a dimmed layer over its content, with a centred "+N" count.
 * onMeasure makes the height equal to the measured width, setShowOverlay turns the layer on or off
 * and redraws, and onDraw paints it after the image. Touch and click handling swallow any
 * exception the parent class throws and report the event as unhandled.
 */
package iq.alkafeel.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import iq.alkafeel.utils.image_handler.OpenImageView;

public class SquareImageView2 extends OpenImageView {

    private Paint overlayPaint;
    private Paint textPaint;
    private boolean showOverlay = false;
    private int remainingImages = 0;

    public SquareImageView2(Context context) {
        super(context);
        init();
    }

    public SquareImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SquareImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        overlayPaint = new Paint();
        // The 0x80 alpha gives about 50 percent black, so the image underneath stays visible.
        overlayPaint.setColor(Color.parseColor("#80000000")); // semi-transparent black
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        // Text size is in raw pixels, not scaled by screen density.
        textPaint.setTextSize(60);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Calls invalidate so that the change shows up on the next frame.
     */
    public void setShowOverlay(boolean showOverlay, int remainingImages) {
        this.showOverlay = showOverlay;
        this.remainingImages = remainingImages;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showOverlay) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);

            float xPos = (float) (getWidth() / 2);
            // ascent is negative and larger than descent, so subtracting half their sum moves the
            // baseline down. For example, a height of 200 with ascent -56 and descent 15 gives 100
            // + 20.5 = 120.5.
            float yPos = (float) ((getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
            canvas.drawText("+" + remainingImages, xPos, yPos, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height copies the width, whatever the height spec allows.
        int height = width;
        setMeasuredDimension(width, height);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try{
            // An exception raised here is turned into "not handled" rather than crashing the view.
            return super.onTouchEvent(event);
        }catch (Exception e){
            return false;
        }

    }

    @Override
    public boolean performClick() {
        try
        {
            // Any exception in the click path returns false, as if no click listener handled it.
            return super.performClick();
        }
        catch (Exception e)
        {
            return false;
        }

    }
}
