// Stand-in for MPAndroidChart's BarData (not served): the x labels and the data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {
    private final List<String> xValues;
    private final List<BarDataSet> dataSets;

    public BarData(List<String> xValues, List<BarDataSet> dataSets) {
        this.xValues = xValues;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xValues;
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }
}
