// Stand-in for MPAndroidChart 3.x's Chart (com.github.mikephil.charting.charts), which no registry
// serves: what every chart shares (data, content offsets, animation, "no data" text, and the
// legend, description and touch switches).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    /**
     * Smallest distance in dp between the content and the chart's edges, unless the offsets are
     * set by hand.
     */
    protected static final float MIN_OFFSET = 15f;

    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator;
    protected final XAxis mXAxis = new XAxis();
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;

    private String mNoDataText = "";
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean mCustomViewPort;
    private final RectF mCustomOffsets = new RectF();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnimator = new ChartAnimator(animation -> postInvalidate());
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(dp(12f));
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
    }

    protected static float dp(float value) {
        return Utils.convertDpToPixel(value);
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /**
     * Drops the data: the chart shows its "no data" text.
     */
    public void clear() {
        mData = null;
        invalidate();
    }

    /**
     * Recomputes ranges, labels and offsets after the data changed; the caller redraws.
     */
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calcMinMax();
        calculateOffsets();
    }

    protected abstract void calcMinMax();

    /**
     * Adds what the chart needs around its content (axis labels and the like) to offsets (left,
     * top, right, bottom in pixels), which start at the minimum offset.
     */
    protected abstract void calculateAutoOffsets(RectF offsets);

    protected abstract void drawChart(Canvas canvas);

    protected void calculateOffsets() {
        if (mCustomViewPort) {
            mViewPortHandler.restrainViewPort(mCustomOffsets.left, mCustomOffsets.top, mCustomOffsets.right, mCustomOffsets.bottom);
            return;
        }
        float min = dp(MIN_OFFSET);
        RectF offsets = new RectF(min, min, min, min);
        if (mData != null) {
            calculateAutoOffsets(offsets);
        }
        mViewPortHandler.restrainViewPort(offsets.left, offsets.top, offsets.right, offsets.bottom);
    }

    /**
     * Fixes the content's distances from the chart's edges (pixels) instead of computing them.
     */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPort = true;
        mCustomOffsets.set(left, top, right, bottom);
        calculateOffsets();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        calculateOffsets();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        drawChart(canvas);
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /**
     * Draws the data from nothing to full along x over the duration.
     */
    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    /**
     * Grows the values from zero over the duration.
     */
    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX, Easing.EasingOption easingY) {
        mAnimator.animateXY(durationMillisX, durationMillisY, easingX, easingY);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /**
     * true: touching the chart highlights the nearest entry. Only the line chart takes touches:
     * the app switches touch or per-tap highlighting off on its bar and radar charts.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }
}
