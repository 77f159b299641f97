// Stand-in for MPAndroidChart 3.x's LineChart (com.github.mikephil.charting.charts), which no
// registry serves: each data set as a line through its entries, optionally filled below. Touching
// it highlights the nearest entry (touching it again removes the highlight, dragging sideways
// moves it along): a vertical line through the entry and the marker view drawn at it. The app
// switches the circles and the value texts off, so none are drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private MarkerView mMarker;
    private Highlight mHighlight;

    private final int mTouchSlop;
    private float mTouchDownX;
    private float mTouchDownY;
    private boolean mDragging;
    private Highlight mHighlightBeforeTouch;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mFillPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Replaces the data and drops the highlight.
     */
    @Override
    public void setData(LineData data) {
        mHighlight = null;
        super.setData(data);
    }

    /**
     * Drops the data and the highlight.
     */
    @Override
    public void clear() {
        mHighlight = null;
        super.clear();
    }

    /**
     * The view drawn at the highlighted entry.
     */
    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    /**
     * The fill reaches down to zero, or to the axis edge when zero is outside the axis range.
     */
    private float getFillPixelY() {
        return getPixelY(Math.max(mAxisLeft.mAxisMinimum, Math.min(0f, mAxisLeft.mAxisMaximum)));
    }

    private float getValueX(float pixelX) {
        return mXAxis.mAxisMinimum + (pixelX - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * mXAxis.mAxisRange;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        super.drawChart(canvas);
        drawMarker(canvas);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float maxX = getShownMaxX();
        float phaseY = mAnimator.getPhaseY();
        float fillY = getFillPixelY();
        for (LineDataSet set : mData.getDataSets()) {
            Path line = new Path();
            Path fill = new Path();
            int drawn = 0;
            float lastX = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() > maxX) {
                    break;
                }
                float x = getPixelX(e.getX());
                float y = getPixelY(e.getY() * phaseY);
                if (drawn == 0) {
                    line.moveTo(x, y);
                    fill.moveTo(x, fillY);
                    fill.lineTo(x, y);
                } else {
                    line.lineTo(x, y);
                    fill.lineTo(x, y);
                }
                lastX = x;
                drawn++;
            }
            if (drawn == 0) {
                continue;
            }
            if (set.isDrawFilledEnabled() && drawn > 1) {
                fill.lineTo(lastX, fillY);
                fill.close();
                mFillPaint.setColor(set.getFillColor());
                mFillPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mFillPaint);
            }
            if (drawn > 1 && set.getLineWidth() > 0f) {
                mLinePaint.setColor(set.getColor());
                mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
                canvas.drawPath(line, mLinePaint);
            }
        }
    }

    /**
     * The highlighted entry while it is drawn (its set allows highlighting and the x animation
     * has reached it), or null.
     */
    private Entry highlightedEntry() {
        if (mHighlight == null) {
            return null;
        }
        LineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null || !set.isHighlightEnabled()) {
            return null;
        }
        Entry e = set.getEntryForXValue(mHighlight.getX());
        return e == null || e.getX() > getShownMaxX() ? null : e;
    }

    /**
     * A vertical line through the highlighted entry.
     */
    @Override
    protected void drawHighlighted(Canvas canvas) {
        Entry e = highlightedEntry();
        if (e == null) {
            return;
        }
        LineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        float x = getPixelX(e.getX());
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(dp(set.getHighlightLineWidth()));
        // This stub draws only the vertical line. MPAndroidChart's line renderer also draws a
        // horizontal highlight line through the entry unless the data set switches it off.
        canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
    }

    /**
     * The marker at the highlighted entry's point, filled in for that entry.
     */
    private void drawMarker(Canvas canvas) {
        Entry e = highlightedEntry();
        if (mMarker == null || e == null) {
            return;
        }
        mMarker.refreshContent(e, mHighlight);
        mMarker.draw(canvas, getPixelX(e.getX()), getPixelY(e.getY() * mAnimator.getPhaseY()));
    }

    private void highlight(Highlight h) {
        mHighlight = h;
        invalidate();
    }

    /**
     * The entry nearest to the touch along x (then along y, between data sets).
     */
    private Highlight getHighlightByTouchPoint(float x, float y) {
        float xValue = getValueX(x);
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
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
     * This stub handles a single finger only. It has no pinch zoom, no double-tap zoom and no
     * panning, which MPAndroidChart's touch listener offers on a line chart when they are enabled.
     */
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
                mHighlightBeforeTouch = mHighlight;
                // The stub highlights as soon as the finger goes down. MPAndroidChart highlights
                // only on a completed tap, through its gesture detector.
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
                    if (mHighlight != null && mHighlight.equalTo(mHighlightBeforeTouch)) {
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
}
