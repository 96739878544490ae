// Stand-in for MPAndroidChart (not served by any registry here): only the members this project calls, written from its callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** The data sets of one chart; the value text setters apply to all of them. */
public abstract class ChartData<T> {

    private final List<T> dataSets;

    ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** The sets as DataSets (every data set type here is one). */
    public List<DataSet<?>> sets() {
        List<DataSet<?>> sets = new ArrayList<>();
        for (T set : dataSets) sets.add((DataSet<?>) set);
        return sets;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (DataSet<?> set : sets()) set.setValueFormatter(formatter);
    }

    public void setValueTextSize(float size) {
        for (DataSet<?> set : sets()) set.setValueTextSize(size);
    }

    public void setValueTextColor(int color) {
        for (DataSet<?> set : sets()) set.setValueTextColor(color);
    }
}
