// Stand-in for MPAndroidChart 3.x's BarData (com.github.mikephil.charting.data), which no registry
// serves: the bar data sets of a BarChart and the bars' width.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;

public class BarData extends ChartData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(new ArrayList<>(Arrays.asList(dataSets)));
    }

    /**
     * Width of each bar in x units (1 is the distance between neighbouring x values).
     */
    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }
}
