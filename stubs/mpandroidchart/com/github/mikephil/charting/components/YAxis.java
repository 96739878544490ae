// Stand-in for MPAndroidChart (not served by any registry here): only the members this project calls, written from its callers.
package com.github.mikephil.charting.components;

/** A vertical axis; the left one's labels are drawn beside the chart. */
public class YAxis extends AxisBase {
}
