// Stand-in for MPAndroidChart (not served by any registry here): only the members this project calls, written from its callers.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: its range (from the data unless set), label step and label texts. */
public abstract class AxisBase extends ComponentBase {

    private Float axisMinimum, axisMaximum;
    private float granularity = 1f;
    private ValueFormatter valueFormatter = new ValueFormatter();

    public float getAxisMinimum() {
        return axisMinimum == null ? 0f : axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum == null ? 0f : axisMaximum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The set minimum, or dataMin when none is set. */
    public float min(float dataMin) {
        return axisMinimum == null ? dataMin : axisMinimum;
    }

    /** The set maximum, or dataMax when none is set. */
    public float max(float dataMax) {
        return axisMaximum == null ? dataMax : axisMaximum;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
