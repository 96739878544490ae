// Stand-in for AndroidButtonProgress (not served by any registry here): only the members this project calls, written from its callers.
package com.github.abdularis.buttonprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/** A round download button: a download icon while idle, a progress ring with a cancel icon while determinate. */
public class DownloadButtonProgress extends View {

    public static final int STATE_IDLE = 1, STATE_DETERMINATE = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Drawable idleIcon, cancelIcon;
    private int currState = STATE_IDLE, currentProgress;

    public DownloadButtonProgress(Context context) {
        this(context, null);
    }

    /**
     * attrs goes only to View, so the icons, colours and stroke width stay fixed here, whereas the
     * library reads them from its own XML attributes.
     */
    public DownloadButtonProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        idleIcon = ContextCompat.getDrawable(context, R.drawable.ic_default_download);
        cancelIcon = ContextCompat.getDrawable(context, R.drawable.ic_default_cancel);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public int getCurrState() {
        return currState;
    }

    public void setIdle() {
        currState = STATE_IDLE;
        invalidate();
    }

    public void setDeterminate() {
        currState = STATE_DETERMINATE;
        currentProgress = 0;
        invalidate();
    }

    /** Progress in percent, shown while determinate. */
    public void setCurrentProgress(int progress) {
        currentProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        int left = (getWidth() - size) / 2, top = (getHeight() - size) / 2, inset = size / 4;
        Drawable icon = currState == STATE_DETERMINATE ? cancelIcon : idleIcon;
        icon.setBounds(left + inset, top + inset, left + size - inset, top + size - inset);
        icon.draw(canvas);
        if (currState != STATE_DETERMINATE) return;
        float stroke = paint.getStrokeWidth();
        oval.set(left + stroke, top + stroke, left + size - stroke, top + size - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        paint.setColor(0xFF1E88E5);
        canvas.drawArc(oval, -90, 3.6f * currentProgress, false, paint);
    }
}
