// Stand-in for MPAndroidChart (not served by any registry here): only the members this project calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Slices of a ring, with a hole holding the center text. A tap selects a slice (it moves out)
 * or nothing; a drag turns the ring.
 */
public class PieChart extends Chart<PieData> {

    private CharSequence centerText = "";
    private boolean drawHole = true, drawCenterText = true, usePercentValues, rotationEnabled = true, highlightPerTap = true;
    private int holeColor = Color.WHITE, transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100;
    private int centerTextColor = Color.BLACK, entryLabelColor = Color.WHITE;
    private float holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f;
    private float centerTextSize = 12f, entryLabelTextSize = 13f;
    private Typeface centerTextTypeface, entryLabelTypeface;
    private final RectF pie = new RectF();
    /** The ring as last drawn: center, radius and hole radius (px). */
    private float cx, cy, radius, hole;
    private float touchAngle;
    private boolean moved;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** In percent of the radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** In percent of the radius. */
    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** Values are drawn as shares of the total, in percent. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTap;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelTypeface = typeface;
    }

    @Override
    void legendEntries(List<Integer> colors, List<String> labels) {
        PieDataSet set = data.getDataSet();
        for (int i = 0; i < set.getEntries().size(); i++) {
            colors.add(set.getColor(i));
            labels.add(set.getEntries().get(i).getLabel());
        }
    }

    private float total() {
        float total = 0;
        for (PieEntry e : data.getDataSet().getEntries()) total += e.getValue();
        return total;
    }

    @Override
    void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float shift = set.getSelectionShift() * density;
        radius = Math.min(area.width(), area.height()) / 2 - shift;
        if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE)
            radius /= 1 + set.getValueLinePart1Length() + 0.1f;
        cx = area.centerX();
        cy = area.centerY();
        float total = total();
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; total > 0 && i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f * phaseY;
            double mid = Math.toRadians(angle + sweep / 2);
            float out = i == highlighted ? shift : 0;
            float x = cx + (float) Math.cos(mid) * out, y = cy + (float) Math.sin(mid) * out;
            pie.set(x - radius, y - radius, x + radius, y + radius);
            paint.setColor(set.getColor(i));
            canvas.drawArc(pie, angle, sweep, true, paint);
            angle += sweep;
        }
        if (set.getSliceSpace() > 0 && entries.size() > 1) {
            // Slice space is drawn as hole-colored lines from the center over the slices, whereas
            // MPAndroidChart leaves the gap between slices empty so the background shows through.
            paint.setColor(holeColor);
            paint.setStrokeWidth(set.getSliceSpace() * density);
            angle = rotationAngle;
            for (int i = 0; total > 0 && i < entries.size(); i++) {
                double a = Math.toRadians(angle);
                canvas.drawLine(cx, cy, cx + (float) Math.cos(a) * (radius + shift), cy + (float) Math.sin(a) * (radius + shift), paint);
                angle += entries.get(i).getValue() / total * 360f * phaseY;
            }
        }
        hole = drawHole ? radius * holeRadius / 100f : 0;
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, hole, paint);
            // Center text appears only when the hole is drawn, whereas MPAndroidChart draws the
            // center text whenever it is enabled, with or without a hole.
            if (drawCenterText && centerText.length() > 0) drawCenterText(canvas, cx, cy, Math.max(hole * 1.4f, radius / 2));
        }
        angle = rotationAngle;
        for (int i = 0; total > 0 && i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = entry.getValue() / total * 360f * phaseY;
            double mid = Math.toRadians(angle + sweep / 2);
            angle += sweep;
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            float at = hole > 0 ? (hole + radius) / 2 : radius * 0.7f;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(entryLabelTextSize * density);
            paint.setColor(entryLabelColor);
            paint.setTypeface(entryLabelTypeface);
            if (entry.getLabel() != null) canvas.drawText(entry.getLabel(), cx + cos * at, cy + sin * at, paint);
            if (set.isDrawIconsEnabled() && entry.getIcon() != null) {
                // Each icon is forced into a 24 dp square around the label point, whereas
                // MPAndroidChart draws the drawable at its intrinsic width and height.
                int half = (int) (12 * density);
                int ix = (int) (cx + cos * at + set.getIconsOffset().x * density), iy = (int) (cy + sin * at + set.getIconsOffset().y * density);
                entry.getIcon().setBounds(ix - half, iy - half, ix + half, iy + half);
                entry.getIcon().draw(canvas);
            }
            if (!set.isDrawValuesEnabled()) continue;
            float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
            String text = set.getValueFormatter().getFormattedValue(value);
            paint.setTextSize(set.getValueTextSize() * density);
            paint.setColor(set.getValueTextColor());
            paint.setTypeface(null);
            if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f, r2 = radius * (1 + set.getValueLinePart1Length());
                float x2 = cx + cos * r2, y2 = cy + sin * r2, x3 = x2 + Math.signum(cos) * radius * set.getValueLinePart2Length();
                paint.setColor(set.getValueLineColor());
                paint.setStrokeWidth(density);
                canvas.drawLine(cx + cos * r1, cy + sin * r1, x2, y2, paint);
                canvas.drawLine(x2, y2, x3, y2, paint);
                paint.setColor(set.getValueTextColor());
                paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(text, x3, y2 - paint.ascent() / 2, paint);
            } else {
                // The label is drawn at the slice's text point and the value one line below it;
                // MPAndroidChart draws the value there and puts the entry label on the line
                // beneath.
                canvas.drawText(text, cx + cos * at, cy + sin * at + paint.getFontSpacing(), paint);
            }
        }
    }

    private void drawCenterText(Canvas canvas, float cx, float cy, float width) {
        TextPaint text = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(centerTextSize * density);
        text.setColor(centerTextColor);
        text.setTypeface(centerTextTypeface);
        StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), text, (int) Math.max(1, width))
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        canvas.save();
        canvas.translate(cx - width / 2, cy - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    /** The index of the slice at the point, or -1 for none. */
    private int sliceAt(float x, float y) {
        float dx = x - cx, dy = y - cy, total = total();
        double distance = Math.hypot(dx, dy);
        if (total <= 0 || distance > radius || distance < hole) return -1;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
        angle = ((angle % 360) + 360) % 360;
        List<PieEntry> entries = data.getDataSet().getEntries();
        for (int i = 0; i < entries.size(); i++) {
            angle -= entries.get(i).getValue() / total * 360f;
            if (angle < 0) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return super.onTouchEvent(event);
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - cy, event.getX() - cx));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchAngle = angle;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The ring turns only once the finger moves more than 2 degrees, and it stops when
                // the finger lifts; MPAndroidChart's pie touch listener, with drag deceleration
                // enabled, keeps spinning after release.
                if (rotationEnabled && Math.abs(angle - touchAngle) > 2) {
                    rotationAngle += angle - touchAngle;
                    touchAngle = angle;
                    moved = true;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (moved || !highlightPerTap) return true;
                int slice = sliceAt(event.getX(), event.getY());
                highlighted = slice == highlighted ? -1 : slice;
                invalidate();
                if (listener == null) return true;
                if (highlighted < 0) listener.onNothingSelected();
                else listener.onValueSelected(data.getDataSet().getEntries().get(highlighted), new Highlight(highlighted));
                return true;
        }
        return super.onTouchEvent(event);
    }
}
