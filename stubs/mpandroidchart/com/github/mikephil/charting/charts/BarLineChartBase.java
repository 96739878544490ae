// Stand-in for MPAndroidChart (not served by any registry here): only the members this project calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

/** A chart over an x and a y axis: values map into the area, axis labels go beside it. */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    final XAxis xAxis = new XAxis();
    final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    /** The value ranges shown, set by drawChart before mapping. */
    float minX, maxX, minY, maxY;
    RectF plot;

    BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        axisRight.setEnabled(false);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    float px(float x) {
        return plot.left + (x - minX) / (maxX - minX) * plot.width();
    }

    float py(float y) {
        return plot.bottom - (y - minY) / (maxY - minY) * plot.height() * phaseY;
    }

    /** Sets the ranges (widened when empty), takes room for the axis labels, draws the y labels. */
    void axes(Canvas canvas, RectF area, float minX, float maxX, float minY, float maxY) {
        this.minX = xAxis.min(minX);
        this.maxX = Math.max(xAxis.max(maxX), this.minX + 1e-3f);
        this.minY = axisLeft.min(minY);
        this.maxY = Math.max(axisLeft.max(maxY), this.minY + 1e-3f);
        plot = new RectF(area);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(null);
        if (xAxis.isEnabled()) {
            paint.setTextSize(xAxis.getTextSize() * density);
            plot.bottom -= paint.getFontSpacing() * (xAxis.getLabelRotationAngle() != 0 ? 2.5f : 1.2f);
        }
        if (!axisLeft.isEnabled()) return;
        paint.setTextSize(axisLeft.getTextSize() * density);
        paint.setColor(axisLeft.getTextColor());
        paint.setTextAlign(Paint.Align.RIGHT);
        float labelWidth = paint.measureText(axisLeft.getValueFormatter().getFormattedValue(this.maxY)) + 4 * density;
        plot.left += labelWidth;
        float step = Math.max(axisLeft.getGranularity(), (this.maxY - this.minY) / 5);
        paint.setStrokeWidth(1);
        for (float y = this.minY; y <= this.maxY + 1e-3f; y += step) {
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(plot.left, py(y), plot.right, py(y), paint);
            paint.setColor(axisLeft.getTextColor());
            canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(y), plot.left - 2 * density, py(y) - paint.ascent() / 2, paint);
        }
    }

    /** Draws the x label for value at the position x (px). */
    void xLabel(Canvas canvas, float value, float x) {
        if (!xAxis.isEnabled()) return;
        paint.setTextSize(xAxis.getTextSize() * density);
        paint.setColor(xAxis.getTextColor());
        paint.setStyle(Paint.Style.FILL);
        float angle = xAxis.getLabelRotationAngle();
        paint.setTextAlign(angle < 0 ? Paint.Align.RIGHT : angle > 0 ? Paint.Align.LEFT : Paint.Align.CENTER);
        float y = plot.bottom + paint.getFontSpacing();
        canvas.save();
        canvas.rotate(angle, x, y);
        canvas.drawText(xAxis.getValueFormatter().getFormattedValue(value), x, y, paint);
        canvas.restore();
    }
}
