// Stand-in for BGradualProgress (not served by any registry here): only the members this project calls, written from its callers.
package com.bryant.progresslibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills from startAngle by progress / max, shaded from midColor to endColor, with a text inside. */
public class BGradualProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress, max = 100, startAngle = -90;
    private int roundColor = Color.LTGRAY, midColor = Color.BLUE, endColor = Color.BLUE, textColor = Color.BLACK;
    private int roundWidth, textSize;
    private boolean textShow = true;
    private String text = "";

    public BGradualProgress(Context context) {
        this(context, null);
    }

    public BGradualProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        roundWidth = (int) (4 * density);
        textSize = (int) (12 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = roundWidth / 2f;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setShader(null);
        paint.setColor(roundColor);
        canvas.drawOval(oval, paint);
        float sweep = max > 0 ? 360f * Math.min(progress, max) / max : 0;
        canvas.save();
        canvas.rotate(startAngle, oval.centerX(), oval.centerY());
        paint.setShader(new SweepGradient(oval.centerX(), oval.centerY(), new int[]{midColor, endColor, midColor}, null));
        canvas.drawArc(oval, 0, sweep, false, paint);
        canvas.restore();
        if (!textShow || text == null) return;
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, oval.centerX(), oval.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public int getRoundColor() {
        return roundColor;
    }

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
        invalidate();
    }

    public int getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(int roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public boolean isTextShow() {
        return textShow;
    }

    public void setTextShow(boolean textShow) {
        this.textShow = textShow;
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public int getMidColor() {
        return midColor;
    }

    public void setMidColor(int midColor) {
        this.midColor = midColor;
        invalidate();
    }

    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }
}
