// Stand-in for MPAndroidChart 3.x's YAxis (com.github.mikephil.charting.components), which no
// registry serves: a vertical value axis (for a radar chart: the web's scale), with room above
// and below the data and a width kept between a minimum and a maximum.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

public class YAxis extends AxisBase {
    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;
    private float mMinWidth = 0f;
    private float mMaxWidth = Float.POSITIVE_INFINITY;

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
     * Smallest width in dp the axis takes beside the content.
     */
    public void setMinWidth(float minWidth) {
        mMinWidth = minWidth;
    }

    /**
     * Largest width in dp the axis takes beside the content.
     */
    public void setMaxWidth(float maxWidth) {
        mMaxWidth = maxWidth;
    }

    /**
     * Width in pixels the axis needs beside the content for its labels.
     */
    public float getRequiredWidthSpace(Paint paint) {
        paint.setTextSize(Utils.convertDpToPixel(mTextSize));
        float width = 0f;
        for (int i = 0; i < mEntries.length; i++) {
            width = Math.max(width, Utils.calcTextWidth(paint, getFormattedLabel(i)));
        }
        width += Utils.convertDpToPixel(mXOffset) * 2f;
        return Math.max(Utils.convertDpToPixel(mMinWidth), Math.min(width, Utils.convertDpToPixel(mMaxWidth)));
    }
}
