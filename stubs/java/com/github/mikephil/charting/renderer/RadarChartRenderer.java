// Stand-in for MPAndroidChart 3.x's RadarChartRenderer (com.github.mikephil.charting.renderer),
// which no registry serves: draws a RadarChart's web (spokes and rings) and its data sets as
// polygons (line and optional fill). Subclasses may override any of the draw methods.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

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

    public RadarChartRenderer(RadarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWebPaint.setStyle(Paint.Style.STROKE);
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
}
