// Stand-in for MPAndroidChart's BarDataSet (not served): a labelled list of bars and their colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private int[] colors;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.colors = new int[]{color};
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public List<BarEntry> getYVals() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int[] getColors() {
        return colors;
    }
}
