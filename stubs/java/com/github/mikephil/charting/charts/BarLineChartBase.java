// Stand-in for MPAndroidChart 3.x's BarLineChartBase (com.github.mikephil.charting.charts), which
// no registry serves: what line and bar charts share (x axis and its labels, left and right y
// axes, value-to-pixel mapping). Data sets are drawn against the left axis. The app switches both
// y axes, the grid lines, the axis lines and the borders off on every chart, so none of them is
// drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();

    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Kept for the caller; this stand-in draws no border round the content, which is what the app
     * asks for (it switches borders off).
     */
    public void setDrawBorders(boolean enabled) {
    }

    /**
     * Kept for the caller; this stand-in has no pinch zoom, which is what the app asks for (it
     * switches scaling off).
     */
    public void setScaleEnabled(boolean enabled) {
    }

    @Override
    protected void calcMinMax() {
        mData.notifyDataChanged();
        mXAxis.calculate(getXRangeMin(), getXRangeMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax(), isYRangeFromZero());
    }

    protected float getXRangeMin() {
        return mData.getXMin();
    }

    protected float getXRangeMax() {
        return mData.getXMax();
    }

    protected boolean isYRangeFromZero() {
        return false;
    }

    @Override
    protected void calculateAutoOffsets(RectF offsets) {
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() && mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            mAxisLabelPaint.setTextSize(dp(mXAxis.getTextSize()));
            offsets.bottom += Utils.calcTextHeight(mAxisLabelPaint) + dp(mXAxis.getYOffset());
        }
    }

    protected float getPixelX(float x) {
        return mViewPortHandler.contentLeft() + (x - mXAxis.mAxisMinimum) / mXAxis.mAxisRange * mViewPortHandler.contentWidth();
    }

    protected float getPixelY(float y) {
        return mViewPortHandler.contentBottom() - (y - mAxisLeft.mAxisMinimum) / mAxisLeft.mAxisRange * mViewPortHandler.contentHeight();
    }

    /**
     * Entries up to this x are drawn; it runs from the first to the last x as the x phase goes
     * from 0 to 1.
     */
    protected float getShownMaxX() {
        return mData.getXMin() + (mData.getXMax() - mData.getXMin()) * mAnimator.getPhaseX();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        int saveId = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        drawHighlighted(canvas);
        canvas.restoreToCount(saveId);
        drawValues(canvas);
        drawXAxisLabels(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    /**
     * Drawn over the data, inside the content: what marks the highlighted entry. Nothing here.
     */
    protected void drawHighlighted(Canvas canvas) {
    }

    /**
     * Drawn after the data, outside the content's clip: the value texts. Nothing here.
     */
    protected void drawValues(Canvas canvas) {
    }

    private void drawXAxisLabels(Canvas canvas) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTextSize(dp(mXAxis.getTextSize()));
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() + dp(mXAxis.getYOffset()) - fm.ascent
                : mViewPortHandler.contentBottom() - dp(mXAxis.getYOffset()) - fm.descent;
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            String label = mXAxis.getFormattedLabel(i);
            if (label == null) {
                continue;
            }
            canvas.drawText(label, getPixelX(mXAxis.mEntries[i]), y, mAxisLabelPaint);
        }
    }
}
