// Stand-in for MPAndroidChart 3.x's Chart (com.github.mikephil.charting.charts), which no registry
// serves: what every chart shares (data, content offsets, animation, "no data" text, legend,
// touch highlighting and the marker drawn at the highlighted entry).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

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
    protected MarkerView mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;

    private String mNoDataText = "";
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean mCustomViewPort;
    private final RectF mCustomOffsets = new RectF();

    private final int mTouchSlop;
    private float mTouchDownX;
    private float mTouchDownY;
    private boolean mDragging;
    private Highlight mHighlightBeforeTouch;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnimator = new ChartAnimator(animation -> postInvalidate());
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(dp(12f));
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected static float dp(float value) {
        return Utils.convertDpToPixel(value);
    }

    /**
     * The text a value label shows: whole numbers without decimals, others with one.
     */
    protected static String formatValue(float value) {
        if (value == Math.rint(value) && !Float.isInfinite(value)) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /**
     * Drops the data (and any highlight): the chart shows its "no data" text.
     */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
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

    /**
     * The entry a touch at (x, y) highlights, or null.
     */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /**
     * Where the entry of the highlight is drawn now, or null while it is not drawn.
     */
    protected abstract MPPointF getMarkerPosition(Entry e, Highlight highlight);

    protected void calculateOffsets() {
        if (mCustomViewPort) {
            mViewPortHandler.restrainViewPort(mCustomOffsets.left, mCustomOffsets.top, mCustomOffsets.right, mCustomOffsets.bottom);
            return;
        }
        float min = dp(MIN_OFFSET);
        RectF offsets = new RectF(min, min, min, min);
        if (mData != null) {
            calculateAutoOffsets(offsets);
            addLegendOffsets(offsets);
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
        drawLegend(canvas);
        drawMarkers(canvas);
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

    /**
     * The view drawn at the highlighted entry.
     */
    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /**
     * true: touching the chart highlights the nearest entry (touching it again removes the
     * highlight), and dragging sideways moves the highlight along.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    protected void highlight(Highlight h) {
        mIndicesToHighlight = h == null ? null : new Highlight[]{h};
        invalidate();
    }

    private Highlight currentHighlight() {
        return mIndicesToHighlight == null || mIndicesToHighlight.length == 0 ? null : mIndicesToHighlight[0];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !mHighlightPerTapEnabled || mData == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = x;
                mTouchDownY = y;
                mDragging = false;
                mHighlightBeforeTouch = currentHighlight();
                highlight(getHighlightByTouchPoint(x, y));
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - mTouchDownX);
                float dy = Math.abs(y - mTouchDownY);
                if (!mDragging && dx > mTouchSlop && dx >= dy) {
                    mDragging = true;
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    highlight(getHighlightByTouchPoint(x, y));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    Highlight h = currentHighlight();
                    if (h != null && h.equalTo(mHighlightBeforeTouch)) {
                        highlight(null);
                    }
                    performClick();
                }
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void drawMarkers(Canvas canvas) {
        if (mMarker == null || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null || !set.isHighlightEnabled()) {
                continue;
            }
            MPPointF pos = getMarkerPosition(e, h);
            if (pos == null) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, pos.x, pos.y);
        }
    }

    private void setupLegendPaint() {
        mLegendPaint.setTextSize(dp(mLegend.getTextSize()));
        mLegendPaint.setColor(mLegend.getTextColor());
    }

    private float legendWidth() {
        float box = dp(mLegend.getTextSize());
        float width = 0f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            width = Math.max(width, box + dp(4f) + Utils.calcTextWidth(mLegendPaint, set.getLabel()));
        }
        return width;
    }

    private void addLegendOffsets(RectF offsets) {
        if (!mLegend.isEnabled() || mLegend.isDrawInsideEnabled()) {
            return;
        }
        setupLegendPaint();
        if (mLegend.getPosition() == Legend.LegendPosition.LEFT_OF_CHART) {
            offsets.left += legendWidth() + dp(mLegend.getXOffset()) * 2f;
        } else {
            offsets.bottom += Math.max(dp(mLegend.getTextSize()), Utils.calcTextHeight(mLegendPaint)) + dp(mLegend.getYOffset()) * 2f;
        }
    }

    /**
     * A colour box and the label of each data set.
     */
    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        setupLegendPaint();
        Paint.FontMetrics fm = mLegendPaint.getFontMetrics();
        Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float box = dp(mLegend.getTextSize());
        float gap = dp(4f);
        float lineHeight = Math.max(box, fm.descent - fm.ascent);
        boolean inside = mLegend.isDrawInsideEnabled();
        boolean column = mLegend.getPosition() == Legend.LegendPosition.LEFT_OF_CHART;
        float x = (inside ? mViewPortHandler.contentLeft() : 0f) + dp(mLegend.getXOffset());
        float y = column
                ? getHeight() / 2f - mData.getDataSetCount() * lineHeight / 2f
                : (inside ? mViewPortHandler.contentBottom() : getHeight()) - dp(mLegend.getYOffset()) - lineHeight;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            boxPaint.setColor(set.getColor());
            float boxTop = y + (lineHeight - box) / 2f;
            canvas.drawRect(x, boxTop, x + box, boxTop + box, boxPaint);
            String label = set.getLabel() == null ? "" : set.getLabel();
            float baseline = y + lineHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(label, x + box + gap, baseline, mLegendPaint);
            if (column) {
                y += lineHeight;
            } else {
                x += box + gap + Utils.calcTextWidth(mLegendPaint, label) + dp(8f);
            }
        }
    }
}
