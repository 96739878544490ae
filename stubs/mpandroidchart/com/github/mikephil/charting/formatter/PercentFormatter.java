// Stand-in for MPAndroidChart (not served by any registry here): only the members this project calls, written from its callers.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

/** Draws values as percentages ("25.0 %"); a PieChart passes shares of its total when set to use percent values. */
public class PercentFormatter extends ValueFormatter {

    public PercentFormatter() {
    }

    public PercentFormatter(PieChart chart) {
    }

    @Override
    public String getFormattedValue(float value) {
        return String.format(java.util.Locale.US, "%.1f %%", value);
    }
}
