// Stand-in for MPAndroidChart (not served by any registry here): only the members this project calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

import java.util.List;

/** Bars of every set at their x, or side by side in groups after groupBars. */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean grouped;
    private float fromX, groupSpace, barSpace;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts the sets' bars with the same index side by side: group i starts at fromX + i * the
     * group's width (sets x (barWidth + barSpace) + groupSpace).
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // The stub only stores the spacing and redraws. It leaves every entry's x unchanged and
        // accepts any number of sets. MPAndroidChart's groupBars is different: it throws when no
        // data is set or the data holds fewer than two sets, and it rewrites each entry's x to its
        // place in its group.
        grouped = true;
        this.fromX = fromX;
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
        invalidate();
    }

    @Override
    void drawChart(Canvas canvas, RectF area) {
        List<DataSet<?>> sets = data.sets();
        float barWidth = data.getBarWidth(), groupWidth = sets.size() * (barWidth + barSpace) + groupSpace;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0;
        int count = 0;
        for (DataSet<?> set : sets)
            for (Object o : set.getEntries()) {
                BarEntry e = (BarEntry) o;
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
                count = Math.max(count, set.getEntries().size());
            }
        if (count == 0) return;
        if (grouped) axes(canvas, area, fromX, fromX + count * groupWidth, 0, maxY * 1.1f);
        else axes(canvas, area, minX - barWidth, maxX + barWidth, 0, maxY * 1.1f);
        for (int s = 0; s < sets.size(); s++) {
            DataSet<?> set = sets.get(s);
            for (int j = 0; j < set.getEntries().size(); j++) {
                BarEntry e = (BarEntry) set.getEntries().get(j);
                float left = grouped ? fromX + j * groupWidth + groupSpace / 2 + s * (barWidth + barSpace) + barSpace / 2 : e.getX() - barWidth / 2;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(j));
                canvas.drawRect(px(left), py(e.getY()), px(left + barWidth), py(0), paint);
                // This stub gives a zero value no label. MPAndroidChart draws the value text for
                // every entry of a set with values enabled, zero included.
                if (!set.isDrawValuesEnabled() || e.getY() == 0) continue;
                paint.setTextSize(set.getValueTextSize() * density);
                paint.setColor(set.getValueTextColor());
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), px(left + barWidth / 2), py(e.getY()) - 2 * density, paint);
            }
        }
        for (int j = 0; j < count; j++) {
            float x = grouped ? fromX + j * groupWidth + (xAxis.isCenterAxisLabelsEnabled() ? groupWidth / 2 : 0) : j;
            if (x >= this.minX && x <= this.maxX) xLabel(canvas, j, px(x));
        }
    }
}
