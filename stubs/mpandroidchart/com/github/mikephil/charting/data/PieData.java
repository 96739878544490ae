// Stand-in for MPAndroidChart (not served by any registry here): only the members this project calls, written from its callers.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(List.of(dataSet));
    }

    public PieDataSet getDataSet() {
        return getDataSets().get(0);
    }
}
