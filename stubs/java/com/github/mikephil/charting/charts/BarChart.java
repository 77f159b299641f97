// Stand-in for MPAndroidChart 3.x's BarChart (com.github.mikephil.charting.charts), which no
// registry serves: each entry as a bar from zero to its value, coloured per entry, with values
// above the bars, optional shadows and the highlighted bar darkened.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow;
    private boolean mFitBars;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setColor(Color.rgb(215, 215, 215));
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(Color.BLACK);
        mHighlightPaint.setAlpha(120);
    }

    /**
     * true: a grey bar spans the full height behind each bar.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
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
                if (mDrawBarShadow) {
                    canvas.drawRect(left, mViewPortHandler.contentTop(), right, mViewPortHandler.contentBottom(), mShadowPaint);
                }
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

    @Override
    protected void drawHighlighted(Canvas canvas) {
        if (mIndicesToHighlight == null) {
            return;
        }
        float half = mData.getBarWidth() / 2f;
        float phaseY = mAnimator.getPhaseY();
        for (Highlight h : mIndicesToHighlight) {
            BarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(h.getX());
            if (e == null || e.getX() > getShownMaxX()) {
                continue;
            }
            float y = e.getY() * phaseY;
            float left = getPixelX(e.getX() - half);
            float right = getPixelX(e.getX() + half);
            canvas.drawRect(left, getPixelY(Math.max(y, 0f)), right, getPixelY(Math.min(y, 0f)), mHighlightPaint);
        }
    }
}
