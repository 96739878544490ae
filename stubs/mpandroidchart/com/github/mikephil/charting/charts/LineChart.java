// Stand-in for MPAndroidChart (not served by any registry here): only the members this project calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** A line per set through its entries (in x order), drawn left to right as animateX runs. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void drawChart(Canvas canvas, RectF area) {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets())
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        if (minX > maxX) return;
        float pad = (maxY - minY) * 0.1f + 1e-3f;
        axes(canvas, area, minX, maxX, minY - pad, maxY + pad);
        canvas.save();
        canvas.clipRect(plot.left, area.top, plot.left + plot.width() * phaseX, plot.bottom);
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) continue;
            Path line = new Path();
            line.moveTo(px(entries.get(0).getX()), py(entries.get(0).getY()));
            for (int i = 1; i < entries.size(); i++) {
                Entry a = entries.get(i - 1), b = entries.get(i);
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Both control points sit at the midpoint x between neighbours, unlike
                    // MPAndroidChart's cubic mode, which takes them from the previous and next
                    // points and the set's cubic intensity.
                    float midX = (px(a.getX()) + px(b.getX())) / 2;
                    line.cubicTo(midX, py(a.getY()), midX, py(b.getY()), px(b.getX()), py(b.getY()));
                } else {
                    line.lineTo(px(b.getX()), py(b.getY()));
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                // The fill always reaches the plot's bottom edge, whereas MPAndroidChart's default
                // fill formatter fills to y = 0 when a set has both positive and negative values.
                fill.lineTo(px(entries.get(entries.size() - 1).getX()), plot.bottom);
                fill.lineTo(px(entries.get(0).getX()), plot.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : entries) {
                if (set.isDrawCirclesEnabled()) canvas.drawCircle(px(e.getX()), py(e.getY()), 4 * density, paint);
                if (!set.isDrawValuesEnabled()) continue;
                paint.setTextSize(set.getValueTextSize() * density);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(set.getValueTextColor());
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), px(e.getX()), py(e.getY()) - 6 * density, paint);
                paint.setColor(set.getColor());
            }
        }
        canvas.restore();
        for (float x = (float) Math.ceil(this.minX); x <= this.maxX; x += Math.max(1, xAxis.getGranularity())) xLabel(canvas, x, px(x));
    }
}
