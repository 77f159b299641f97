// Stand-in for MPAndroidChart 3.x's RadarEntry (com.github.mikephil.charting.data), which no
// registry serves: one value of a radar data set; its axis is its index in the data set.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value, Object data) {
        super(0f, value);
        setData(data);
    }
}
