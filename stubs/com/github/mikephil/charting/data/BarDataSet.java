// Stand-in for MPAndroidChart's BarDataSet (not served): a list of bars. It draws nothing, so it
// keeps no label or colour.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public void setColor(int color) {
    }

    public void setColors(int[] colors) {
    }

    public List<BarEntry> getYVals() {
        return entries;
    }
}
