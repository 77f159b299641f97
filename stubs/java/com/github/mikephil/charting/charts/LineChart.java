// Stand-in for MPAndroidChart 3.x's LineChart (com.github.mikephil.charting.charts), which no
// registry serves: each data set as a line through its entries, optionally filled below, with
// circles, values and the highlight lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChart extends BarLineChartBase<LineData> {
    private static final float CIRCLE_RADIUS = 4f;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mFillPaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The fill reaches down to zero, or to the axis edge when zero is outside the axis range.
     */
    private float getFillPixelY() {
        return getPixelY(Math.max(mAxisLeft.mAxisMinimum, Math.min(0f, mAxisLeft.mAxisMaximum)));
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
            if (set.isDrawCirclesEnabled()) {
                for (int i = 0; i < drawn; i++) {
                    Entry e = set.getEntryForIndex(i);
                    mCirclePaint.setColor(set.getColor(i));
                    canvas.drawCircle(getPixelX(e.getX()), getPixelY(e.getY() * phaseY), dp(CIRCLE_RADIUS), mCirclePaint);
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        float maxX = getShownMaxX();
        float phaseY = mAnimator.getPhaseY();
        for (LineDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setTextSize(dp(set.getValueTextSize()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() > maxX) {
                    break;
                }
                mValuePaint.setColor(set.getValueTextColor(i));
                canvas.drawText(formatValue(e.getY()), getPixelX(e.getX()), getPixelY(e.getY() * phaseY) - dp(5f), mValuePaint);
            }
        }
    }

    /**
     * A vertical line through the highlighted entry (and a horizontal one if the set wants it).
     */
    @Override
    protected void drawHighlighted(Canvas canvas) {
        if (mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            LineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(h.getX());
            if (e == null || e.getX() > getShownMaxX()) {
                continue;
            }
            float x = getPixelX(e.getX());
            float y = getPixelY(e.getY() * mAnimator.getPhaseY());
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(dp(set.getHighlightLineWidth()));
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mHighlightPaint);
            }
        }
    }
}
