// Stand-in for MPAndroidChart 3.x's BarLineChartBase (com.github.mikephil.charting.charts), which
// no registry serves: what line and bar charts share (x axis, left and right y axes, grid, borders,
// value-to-pixel mapping, nearest-entry highlighting). Data sets are drawn against the left axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected boolean mDrawBorders;
    protected boolean mScaleEnabled = true;

    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(dp(1f));
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * true: a rectangle is drawn round the content.
     */
    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * Kept for the caller; this stand-in has no pinch zoom, which is what the app asks for (it
     * switches scaling off).
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    @Override
    protected void calcMinMax() {
        mData.notifyDataChanged();
        mXAxis.calculate(getXRangeMin(), getXRangeMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax(), isYRangeFromZero());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax(), isYRangeFromZero());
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
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            offsets.left += mAxisLeft.getRequiredWidthSpace(mAxisLabelPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            offsets.right += mAxisRight.getRequiredWidthSpace(mAxisLabelPaint);
        }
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

    protected float getValueX(float pixelX) {
        return mXAxis.mAxisMinimum + (pixelX - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * mXAxis.mAxisRange;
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
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        drawGridLines(canvas);
        int saveId = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        drawHighlighted(canvas);
        canvas.restoreToCount(saveId);
        drawAxisLines(canvas);
        drawValues(canvas);
        drawXAxisLabels(canvas);
        drawYAxisLabels(canvas, mAxisLeft, true);
        drawYAxisLabels(canvas, mAxisRight, false);
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawValues(Canvas canvas);

    protected abstract void drawHighlighted(Canvas canvas);

    private void drawGridLines(Canvas canvas) {
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mGridPaint.setColor(mXAxis.getGridColor());
            mGridPaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
            for (float value : mXAxis.mEntries) {
                float x = getPixelX(value);
                canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                mGridPaint.setColor(axis.getGridColor());
                mGridPaint.setStrokeWidth(dp(axis.getGridLineWidth()));
                for (float value : axis.mEntries) {
                    float y = axisPixelY(axis, value);
                    canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
                }
            }
        }
    }

    private float axisPixelY(YAxis axis, float value) {
        return mViewPortHandler.contentBottom() - (value - axis.mAxisMinimum) / axis.mAxisRange * mViewPortHandler.contentHeight();
    }

    private void drawAxisLines(Canvas canvas) {
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
            canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(mAxisLeft.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(dp(mAxisLeft.getAxisLineWidth()));
            canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(mAxisRight.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(dp(mAxisRight.getAxisLineWidth()));
            canvas.drawLine(mViewPortHandler.contentRight(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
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
        int count = mXAxis.mEntries.length;
        for (int i = 0; i < count; i++) {
            String label = mXAxis.getFormattedLabel(i);
            if (label == null) {
                continue;
            }
            float x = getPixelX(mXAxis.mEntries[i]);
            if (mXAxis.isAvoidFirstLastClippingEnabled() && (i == 0 || i == count - 1)) {
                float half = Utils.calcTextWidth(mAxisLabelPaint, label) / 2f;
                x = Math.max(half, Math.min(x, getWidth() - half));
            }
            canvas.drawText(label, x, y, mAxisLabelPaint);
        }
    }

    private void drawYAxisLabels(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTextSize(dp(axis.getTextSize()));
        mAxisLabelPaint.setColor(axis.getTextColor());
        mAxisLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float x = left
                ? mViewPortHandler.contentLeft() - dp(axis.getXOffset())
                : mViewPortHandler.contentRight() + dp(axis.getXOffset());
        for (int i = 0; i < axis.mEntries.length; i++) {
            String label = axis.getFormattedLabel(i);
            if (label == null) {
                continue;
            }
            float y = axisPixelY(axis, axis.mEntries[i]) - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(label, x, y, mAxisLabelPaint);
        }
    }

    /**
     * The entry nearest to the touch along x (then along y, between data sets).
     */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float xValue = getValueX(x);
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(xValue);
            if (e == null || e.getX() > getShownMaxX()) {
                continue;
            }
            float dx = Math.abs(getPixelX(e.getX()) - x);
            float dy = Math.abs(getPixelY(e.getY() * mAnimator.getPhaseY()) - y);
            if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                bestDx = dx;
                bestDy = dy;
                best = new Highlight(e.getX(), i);
            }
        }
        return best;
    }

    /**
     * The entry's point (for a bar: the middle of its top).
     */
    @Override
    protected MPPointF getMarkerPosition(Entry e, Highlight highlight) {
        if (e.getX() > getShownMaxX()) {
            return null;
        }
        return new MPPointF(getPixelX(e.getX()), getPixelY(e.getY() * mAnimator.getPhaseY()));
    }
}
