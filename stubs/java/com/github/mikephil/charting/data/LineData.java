// Stand-in for MPAndroidChart 3.x's LineData (com.github.mikephil.charting.data), which no registry
// serves: the line data sets of a LineChart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(new ArrayList<>(Arrays.asList(dataSets)));
    }
}
