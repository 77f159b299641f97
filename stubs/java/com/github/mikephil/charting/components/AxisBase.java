// Stand-in for MPAndroidChart 3.x's AxisBase (com.github.mikephil.charting.components), which no
// registry serves: an axis's range, its label values and its drawing switches.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Locale;

public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    protected boolean mDrawLabels = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawGridLines = true;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected int mGridColor = Color.rgb(210, 210, 210);
    protected int mAxisLineColor = Color.GRAY;
    protected float mGridLineWidth = 1f;
    protected float mAxisLineWidth = 1f;

    /**
     * The axis's current range, set by calculate.
     */
    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;
    /**
     * The values labels (and grid lines) are drawn at, set by calculate.
     */
    public float[] mEntries = new float[0];
    /**
     * Decimal places the default formatter shows, set by calculate.
     */
    protected int mDecimals;

    private final IAxisValueFormatter mDefaultFormatter = (value, axis) ->
            String.format(Locale.US, "%." + mDecimals + "f", value);

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    /**
     * About how many labels to show; the axis picks round steps and may show fewer.
     */
    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /**
     * With force, exactly count labels evenly spread from the minimum to the maximum.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /**
     * The formatter set, or one that prints the value with as many decimals as the label step
     * needs.
     */
    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter != null ? mAxisValueFormatter : mDefaultFormatter;
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) {
            return "";
        }
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }

    public int getGridColor() {
        return mGridColor;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    /**
     * Sets the range from the data's (custom minimum and maximum win) and computes the labels.
     */
    public void calculate(float dataMin, float dataMax) {
        calculate(dataMin, dataMax, false);
    }

    /**
     * With fromZero (bars standing on zero) the range always takes in zero, and the side that
     * ends at zero gets no extra room.
     */
    public void calculate(float dataMin, float dataMax, boolean fromZero) {
        if (fromZero) {
            dataMin = Math.min(0f, dataMin);
            dataMax = Math.max(0f, dataMax);
        }
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (min == max) {
            if (!mCustomAxisMin && !(fromZero && min == 0f)) {
                min -= 1f;
            }
            if (!mCustomAxisMax) {
                max += 1f;
            }
        }
        float range = Math.abs(max - min);
        if (!mCustomAxisMin && !(fromZero && min == 0f)) {
            min -= range * getSpaceBottom() / 100f;
        }
        if (!mCustomAxisMax && !(fromZero && max == 0f)) {
            max += range * getSpaceTop() / 100f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
        computeEntries();
    }

    /**
     * Room added below the data range, in percent of it.
     */
    protected float getSpaceBottom() {
        return 0f;
    }

    /**
     * Room added above the data range, in percent of it.
     */
    protected float getSpaceTop() {
        return 0f;
    }

    private void computeEntries() {
        double range = mAxisRange;
        if (range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mEntries = new float[0];
            mDecimals = 0;
            return;
        }
        double step;
        if (mForceLabels) {
            step = range / (mLabelCount - 1);
            mEntries = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) {
                mEntries[i] = (float) (mAxisMinimum + i * step);
            }
        } else {
            // The smallest of 1, 2, 5 or 10 times a power of ten that is at least range / count.
            double raw = range / mLabelCount;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double ratio = raw / magnitude;
            step = (ratio <= 1 ? 1 : ratio <= 2 ? 2 : ratio <= 5 ? 5 : 10) * magnitude;
            double first = Math.ceil(mAxisMinimum / step - 1e-6) * step;
            double last = Math.floor(mAxisMaximum / step + 1e-6) * step;
            int n = Math.max(0, (int) Math.round((last - first) / step) + 1);
            mEntries = new float[n];
            for (int i = 0; i < n; i++) {
                mEntries[i] = (float) (first + i * step);
            }
        }
        mDecimals = step >= 1 ? 0 : (int) Math.ceil(-Math.log10(step));
    }
}
