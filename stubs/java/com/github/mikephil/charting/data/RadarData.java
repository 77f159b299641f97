// Stand-in for MPAndroidChart 3.x's RadarData (com.github.mikephil.charting.data), which no
// registry serves: the polygons of a RadarChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarData extends ChartData<IRadarDataSet> {

    public RadarData(List<IRadarDataSet> dataSets) {
        super(dataSets);
    }

    /**
     * Entries of the largest data set: the number of axes of the web.
     */
    public int getMaxEntryCount() {
        int max = 0;
        for (IRadarDataSet set : mDataSets) {
            max = Math.max(max, set.getEntryCount());
        }
        return max;
    }
}
