// Stand-in for MPAndroidChart 3.x's IDataSet (com.github.mikephil.charting.interfaces.datasets),
// which no registry serves: what every data set gives the charts.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    /**
     * The entry whose x value is nearest to x, or null for an empty set.
     */
    T getEntryForXValue(float x);

    void calcMinMax();

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    String getLabel();

    int getColor();

    /**
     * The colour for the entry at index; the colours repeat when there are fewer of them.
     */
    int getColor(int index);

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    int getValueTextColor(int index);

    /**
     * In dp.
     */
    float getValueTextSize();

    boolean isHighlightEnabled();
}
