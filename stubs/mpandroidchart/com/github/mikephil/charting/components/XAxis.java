// Stand-in for MPAndroidChart (not served by any registry here): only the members this project calls, written from its callers.
package com.github.mikephil.charting.components;

/** The horizontal axis; its labels are drawn below the chart, turned by labelRotationAngle. */
public class XAxis extends AxisBase {

    private float labelRotationAngle;
    private boolean centerAxisLabels;

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    /** Centered, label i sits under the middle of bar group i instead of at x = i. */
    public void setCenterAxisLabels(boolean center) {
        centerAxisLabels = center;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }
}
