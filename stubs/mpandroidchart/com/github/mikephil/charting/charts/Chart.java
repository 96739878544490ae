// Stand-in for MPAndroidChart (not served by any registry here): only the members this project calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that holds its data and draws it with Canvas: the chart itself (drawChart), its legend
 * below or above it and its description at the bottom right. Sizes given in dp.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    T data;
    final Description description = new Description();
    final Legend legend = new Legend();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float density;
    OnChartValueSelectedListener listener;
    boolean touchEnabled = true;
    /** The highlighted entry (index in the first data set), -1 for none. */
    int highlighted = -1;
    /** Animation progress along x and y, 0 to 1. */
    float phaseX = 1f, phaseY = 1f;
    private float dragDecelerationFrictionCoef = 0.9f;
    private final float[] extraOffsets = new float[4];
    private float[] viewPortOffsets;

    Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    /** Drops the data; nothing is drawn but the legend-less frame. */
    public void clear() {
        setData(null);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        // Stores any value, and nothing in this stub reads it back, so a drag never decelerates;
        // MPAndroidChart clamps the coefficient to the range 0 to 0.999 and uses it for fling
        // deceleration.
        dragDecelerationFrictionCoef = coef;
    }

    /** Space (dp) around the chart, besides the legend's and description's. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /** The chart area's exact insets (px), instead of the computed ones. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[]{left, top, right, bottom};
    }

    /** Highlights the first value given (its x is the entry index), or none for null. */
    public void highlightValues(Highlight[] highlights) {
        highlighted = highlights == null || highlights.length == 0 ? -1 : (int) highlights[0].getX();
        invalidate();
    }

    public void animateX(int millis) {
        animate(millis, null, true);
    }

    public void animateY(int millis) {
        animate(millis, null, false);
    }

    public void animateY(int millis, Easing.EasingFunction easing) {
        animate(millis, easing, false);
    }

    private void animate(int millis, TimeInterpolator easing, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(millis);
        // With no easing given, ValueAnimator keeps its default accelerate-decelerate
        // interpolator, whereas MPAndroidChart's animateX(int) and animateY(int) run with linear
        // easing.
        if (easing != null) animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            if (x) phaseX = (float) a.getAnimatedValue();
            else phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** The legend's colors and labels: one per data set. */
    void legendEntries(List<Integer> colors, List<String> labels) {
        for (DataSet<?> set : data.sets()) {
            colors.add(set.getColor());
            labels.add(set.getLabel());
        }
    }

    /** Draws the data into the area. */
    abstract void drawChart(Canvas canvas, RectF area);

    @Override
    protected void onDraw(Canvas canvas) {
        RectF area = new RectF(getPaddingLeft() + extraOffsets[0] * density, getPaddingTop() + extraOffsets[1] * density,
                getWidth() - getPaddingRight() - extraOffsets[2] * density, getHeight() - getPaddingBottom() - extraOffsets[3] * density);
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(description.getTextSize() * density);
            paint.setColor(description.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), area.right, area.bottom - paint.descent(), paint);
            area.bottom -= paint.getFontSpacing();
        }
        if (data != null && legend.isEnabled()) drawLegend(canvas, area);
        if (viewPortOffsets != null)
            area.set(viewPortOffsets[0], viewPortOffsets[1], getWidth() - viewPortOffsets[2], getHeight() - viewPortOffsets[3]);
        // With null data this stub draws only the description and leaves the rest blank, whereas
        // MPAndroidChart draws its no-data text instead of the chart.
        if (data != null && area.width() > 0 && area.height() > 0) drawChart(canvas, area);
    }

    /** Draws the legend in rows (or one entry a row when vertical) and takes its height off the area. */
    private void drawLegend(Canvas canvas, RectF area) {
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        legendEntries(colors, labels);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(legend.getTextSize() * density);
        paint.setTextAlign(Paint.Align.LEFT);
        float form = legend.getFormSize() * density, gap = legend.getXEntrySpace() * density;
        float lineHeight = Math.max(form, paint.getFontSpacing()) + legend.getYEntrySpace() * density;
        List<List<Integer>> rows = new ArrayList<>();
        List<Float> widths = new ArrayList<>();
        float width = 0;
        for (int i = 0; i < labels.size(); i++) {
            float w = form + gap / 2 + paint.measureText(labels.get(i) == null ? "" : labels.get(i));
            boolean newRow = rows.isEmpty() || legend.getOrientation() == Legend.LegendOrientation.VERTICAL
                    || (legend.isWordWrapEnabled() && width + gap + w > area.width());
            if (newRow) {
                rows.add(new ArrayList<>());
                widths.add(0f);
                width = -gap;
            }
            rows.get(rows.size() - 1).add(i);
            width += gap + w;
            widths.set(widths.size() - 1, width);
        }
        // Only TOP puts the key above the chart; CENTER is handled here like BOTTOM, whereas
        // MPAndroidChart centers the legend vertically for CENTER.
        boolean top = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float height = rows.size() * lineHeight + legend.getYOffset() * density;
        float y = top ? area.top : area.bottom - height + legend.getYOffset() * density;
        for (int r = 0; r < rows.size(); r++, y += lineHeight) {
            float x = area.left;
            if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER) x = area.centerX() - widths.get(r) / 2;
            if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) x = area.right - widths.get(r);
            for (int i : rows.get(r)) {
                paint.setColor(colors.get(i));
                canvas.drawRect(x, y + (lineHeight - form) / 2, x + form, y + (lineHeight + form) / 2, paint);
                x += form + gap / 2;
                String label = labels.get(i) == null ? "" : labels.get(i);
                paint.setColor(legend.getTextColor());
                canvas.drawText(label, x, y + lineHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
                x += paint.measureText(label) + gap;
            }
        }
        if (legend.isDrawInsideEnabled()) return;
        if (top) area.top += height;
        else area.bottom -= height;
    }
}
