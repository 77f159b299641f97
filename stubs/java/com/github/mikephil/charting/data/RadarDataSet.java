// Stand-in for MPAndroidChart 3.x's RadarDataSet (com.github.mikephil.charting.data), which no
// registry serves: the values of one radar polygon, one per axis in order.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet extends LineRadarDataSet<RadarEntry> implements IRadarDataSet {

    public RadarDataSet(List<RadarEntry> values, String label) {
        super(values, label);
    }
}
