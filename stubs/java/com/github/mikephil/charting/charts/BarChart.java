// Stand-in for MPAndroidChart 3.x's BarChart (com.github.mikephil.charting.charts), which no
// registry serves: each entry as a bar from zero to its value, coloured per entry, with values
// above the bars. The app takes no touches on it and switches the bar shadows off, so neither a
// highlight nor a shadow is drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Utils;

import java.util.Locale;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mFitBars;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarPaint.setStyle(Paint.Style.FILL);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Kept for the caller; this stand-in draws no shadow behind the bars, which is what the app
     * asks for (it switches shadows off).
     */
    public void setDrawBarShadow(boolean enabled) {
    }

    /**
     * true: the x range grows by half a bar on each side, so the outer bars are shown whole.
     */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    @Override
    protected float getXRangeMin() {
        return mData.getXMin() - (mFitBars ? mData.getBarWidth() / 2f : 0f);
    }

    @Override
    protected float getXRangeMax() {
        return mData.getXMax() + (mFitBars ? mData.getBarWidth() / 2f : 0f);
    }

    @Override
    protected boolean isYRangeFromZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        float maxX = getShownMaxX();
        float phaseY = mAnimator.getPhaseY();
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e.getX() > maxX) {
                    continue;
                }
                float left = getPixelX(e.getX() - half);
                float right = getPixelX(e.getX() + half);
                float y = e.getY() * phaseY;
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(left, getPixelY(Math.max(y, 0f)), right, getPixelY(Math.min(y, 0f)), mBarPaint);
            }
        }
    }

    /**
     * Each value just above its bar (below it for a negative value).
     */
    @Override
    protected void drawValues(Canvas canvas) {
        float maxX = getShownMaxX();
        float phaseY = mAnimator.getPhaseY();
        float gap = dp(4.5f);
        for (BarDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setTextSize(dp(set.getValueTextSize()));
            Paint.FontMetrics fm = mValuePaint.getFontMetrics();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e.getX() > maxX) {
                    continue;
                }
                float y = e.getY() * phaseY;
                float baseline = y >= 0
                        ? getPixelY(y) - gap - fm.descent
                        : getPixelY(y) + gap + Utils.calcTextHeight(mValuePaint) - fm.descent;
                mValuePaint.setColor(set.getValueTextColor(i));
                canvas.drawText(formatValue(e.getY()), getPixelX(e.getX()), baseline, mValuePaint);
            }
        }
    }

    /**
     * The text a value label shows: whole numbers without decimals, others with one.
     */
    private static String formatValue(float value) {
        if (value == Math.rint(value) && !Float.isInfinite(value)) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }
}
