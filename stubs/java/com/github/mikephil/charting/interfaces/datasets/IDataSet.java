// Stand-in for MPAndroidChart 3.x's IDataSet (com.github.mikephil.charting.interfaces.datasets),
// which no registry serves: what chart data and the radar renderer read from any data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    void calcMinMax();

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    int getColor();

    void setDrawValues(boolean enabled);
}
