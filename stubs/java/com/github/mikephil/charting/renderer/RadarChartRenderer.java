// Stand-in for MPAndroidChart 3.x's RadarChartRenderer (com.github.mikephil.charting.renderer),
// which no registry serves: draws a RadarChart's web (spokes and rings), its data sets as
// polygons (line and optional fill), their values and the highlighted points. Subclasses may
// override any of the draw methods.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

public class RadarChartRenderer {
    protected RadarChart mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;

    /**
     * Polygons: fill and outline.
     */
    protected Paint mRenderPaint;
    /**
     * Spokes and rings.
     */
    protected Paint mWebPaint;
    /**
     * Highlighted points.
     */
    protected Paint mHighlightPaint;
    /**
     * Value texts.
     */
    protected Paint mValuePaint;

    public RadarChartRenderer(RadarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWebPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The point at dist pixels from center, at angle degrees (clockwise from three o'clock).
     */
    protected MPPointF getPosition(MPPointF center, float dist, float angle) {
        double radians = Math.toRadians(angle);
        return new MPPointF(center.x + dist * (float) Math.cos(radians), center.y + dist * (float) Math.sin(radians));
    }

    /**
     * Where entry number index of a data set is drawn now (the animation phases applied).
     */
    protected MPPointF getEntryPosition(RadarEntry e, int index) {
        float dist = (e.getY() - mChart.getYChartMin()) * mChart.getFactor() * mAnimator.getPhaseY();
        float angle = mChart.getSliceAngle() * index * mAnimator.getPhaseX() + mChart.getRotationAngle();
        return getPosition(mChart.getCenterOffsets(), dist, angle);
    }

    public void drawData(Canvas c) {
        RadarData data = mChart.getData();
        int mostEntries = data.getMaxEntryCount();
        for (IRadarDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set, mostEntries);
            }
        }
    }

    /**
     * One polygon through the set's points, filled if the set says so, then outlined.
     */
    protected void drawDataSet(Canvas c, IRadarDataSet dataSet, int mostEntries) {
        Path path = new Path();
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            MPPointF p = getEntryPosition(dataSet.getEntryForIndex(i), i);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        path.close();
        if (dataSet.isDrawFilledEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(dataSet.getFillColor());
            mRenderPaint.setAlpha(dataSet.getFillAlpha());
            c.drawPath(path, mRenderPaint);
        }
        if (dataSet.getLineWidth() > 0f) {
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(dataSet.getColor());
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getLineWidth()));
            c.drawPath(path, mRenderPaint);
        }
    }

    /**
     * Each value just above its point, for the sets that draw values.
     */
    public void drawValues(Canvas c) {
        for (IRadarDataSet set : mChart.getData().getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                RadarEntry e = set.getEntryForIndex(i);
                MPPointF p = getEntryPosition(e, i);
                mValuePaint.setColor(set.getValueTextColor(i));
                c.drawText(formatValue(e.getY()), p.x, p.y - Utils.convertDpToPixel(5f), mValuePaint);
            }
        }
    }

    private static String formatValue(float value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }

    /**
     * Drawn before the data: the web.
     */
    public void drawExtras(Canvas c) {
        drawWeb(c);
    }

    /**
     * A spoke from the centre to the full range for every entry index, and a ring through the
     * spokes at every y axis label value above the minimum.
     */
    protected void drawWeb(Canvas c) {
        int count = mChart.getData().getMaxEntryCount();
        float slice = mChart.getSliceAngle();
        float factor = mChart.getFactor();
        float rotation = mChart.getRotationAngle();
        MPPointF center = mChart.getCenterOffsets();

        mWebPaint.setStrokeWidth(Utils.convertDpToPixel(mChart.getWebLineWidth()));
        mWebPaint.setColor(mChart.getWebColor());
        mWebPaint.setAlpha(mChart.getWebAlpha());
        for (int i = 0; i < count; i++) {
            MPPointF p = getPosition(center, mChart.getYRange() * factor, slice * i + rotation);
            c.drawLine(center.x, center.y, p.x, p.y, mWebPaint);
        }

        mWebPaint.setStrokeWidth(Utils.convertDpToPixel(mChart.getWebLineWidthInner()));
        mWebPaint.setColor(mChart.getWebColorInner());
        mWebPaint.setAlpha(mChart.getWebAlpha());
        for (float value : mChart.getYAxis().mEntries) {
            float dist = (value - mChart.getYChartMin()) * factor;
            if (dist <= 0f) {
                continue;
            }
            for (int i = 0; i < count; i++) {
                MPPointF from = getPosition(center, dist, slice * i + rotation);
                MPPointF to = getPosition(center, dist, slice * (i + 1) + rotation);
                c.drawLine(from.x, from.y, to.x, to.y, mWebPaint);
            }
        }
    }

    /**
     * A dot in the set's colour at each highlighted point.
     */
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        RadarData data = mChart.getData();
        for (Highlight h : indices) {
            IRadarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            int index = Math.round(h.getX());
            RadarEntry e = set.getEntryForIndex(index);
            if (e == null) {
                continue;
            }
            MPPointF p = getEntryPosition(e, index);
            mHighlightPaint.setColor(set.getColor());
            c.drawCircle(p.x, p.y, Utils.convertDpToPixel(4f), mHighlightPaint);
        }
    }
}
