// Stand-in for MPAndroidChart 3.x's BarDataSet (com.github.mikephil.charting.data), which no
// registry serves: the bars of one data set.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
