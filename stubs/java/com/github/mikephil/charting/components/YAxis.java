// Stand-in for MPAndroidChart 3.x's YAxis (com.github.mikephil.charting.components), which no
// registry serves: a vertical value axis (for a radar chart: the web's scale), with room above
// and below the data. The app switches the y axes of its line and bar charts off, so they only
// map values to heights and take no room beside the content.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;

    /**
     * Room below the lowest value, in percent of the data range, unless a minimum is set.
     */
    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }

    @Override
    protected float getSpaceBottom() {
        return mSpacePercentBottom;
    }

    @Override
    protected float getSpaceTop() {
        return mSpacePercentTop;
    }

    /**
     * Kept for the caller; the axis takes no room beside the content (see above).
     */
    public void setMinWidth(float minWidth) {
    }

    /**
     * Kept for the caller; the axis takes no room beside the content (see above).
     */
    public void setMaxWidth(float maxWidth) {
    }
}
