// Stand-in for MPAndroidChart (not served by any registry here): only the members this project calls, written from its callers.
package com.github.mikephil.charting.interfaces.datasets;

/** A set of bars (a BarDataSet). */
public interface IBarDataSet {
}
