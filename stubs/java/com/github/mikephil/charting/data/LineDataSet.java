// Stand-in for MPAndroidChart 3.x's LineDataSet (com.github.mikephil.charting.data), which no
// registry serves: the entries of one line and the colour and width of its highlight line. The app
// switches the circles and the horizontal highlight line off, so neither is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends LineRadarDataSet<Entry> {
    private int mHighLightColor = Color.DKGRAY;
    private float mHighlightLineWidth = 0.5f;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /**
     * Kept for the caller; no circles are drawn (see above).
     */
    public void setDrawCircles(boolean enabled) {
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    /**
     * In dp.
     */
    public void setHighlightLineWidth(float width) {
        mHighlightLineWidth = width;
    }

    public float getHighlightLineWidth() {
        return mHighlightLineWidth;
    }

    /**
     * Kept for the caller; only the vertical highlight line is drawn (see above).
     */
    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }
}
