// Stand-in for MPAndroidChart's BarChart (the chart library is not served, and a renderer is not
// rebuilt): it holds the data it is given, so a screen's chart can be read back,
// and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends View {
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    public void setDescription(String description) {
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
    }
}
