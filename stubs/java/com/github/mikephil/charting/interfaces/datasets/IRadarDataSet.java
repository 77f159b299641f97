// Stand-in for MPAndroidChart 3.x's IRadarDataSet
// (com.github.mikephil.charting.interfaces.datasets), which no registry serves: a radar data set
// as the radar renderer reads it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

public interface IRadarDataSet extends IDataSet<RadarEntry> {

    int getFillColor();

    int getFillAlpha();

    boolean isDrawFilledEnabled();

    /**
     * In dp.
     */
    float getLineWidth();
}
