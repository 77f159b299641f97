// Stand-in for MPAndroidChart 3.x's AxisBase (com.github.mikephil.charting.components), which no
// registry serves: an axis's range, its label values and its label switch. The app switches the
// axis lines and the grid lines off on every axis, so none are drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    protected boolean mDrawLabels = true;
    protected int mLabelCount = 6;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;

    /**
     * The axis's current range, set by calculate.
     */
    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;
    /**
     * The values labels (and a radar chart's rings) are drawn at, set by calculate.
     */
    public float[] mEntries = new float[0];

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /**
     * Kept for the caller; no axis line is drawn (see above).
     */
    public void setDrawAxisLine(boolean enabled) {
    }

    /**
     * Kept for the caller; no grid lines are drawn (see above).
     */
    public void setDrawGridLines(boolean enabled) {
    }

    /**
     * About how many labels to show; the axis picks round steps and may show fewer.
     */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, count);
    }

    /**
     * As setLabelCount(count): the app never forces the count, so this stand-in has no forced
     * spacing.
     */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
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
     * The formatter set. Every axis whose labels the app shows is given one, so this stand-in has
     * no default formatter.
     */
    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    public String getFormattedLabel(int index) {
        return getValueFormatter().getFormattedValue(mEntries[index], this);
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
            return;
        }
        // The smallest of 1, 2, 5 or 10 times a power of ten that is at least range / count.
        double raw = range / mLabelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double ratio = raw / magnitude;
        double step = (ratio <= 1 ? 1 : ratio <= 2 ? 2 : ratio <= 5 ? 5 : 10) * magnitude;
        double first = Math.ceil(mAxisMinimum / step - 1e-6) * step;
        double last = Math.floor(mAxisMaximum / step + 1e-6) * step;
        int n = Math.max(0, (int) Math.round((last - first) / step) + 1);
        mEntries = new float[n];
        for (int i = 0; i < n; i++) {
            mEntries[i] = (float) (first + i * step);
        }
    }
}
