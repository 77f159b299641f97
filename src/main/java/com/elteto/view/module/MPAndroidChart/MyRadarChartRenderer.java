/*
 * Extends the MPAndroidChart radar renderer so that, once the library has drawn each data set, a
 * filled, anti-aliased dot is drawn on every entry of that set. All data sets share the one dot
 * colour passed to the constructor.
 */
package com.elteto.view.module.MPAndroidChart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.renderer.RadarChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Radar renderer that also marks every point of the data with a dot in the given colour.
 */
public class MyRadarChartRenderer extends RadarChartRenderer {

    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyRadarChartRenderer(RadarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler, int color) {
        super(chart, animator, viewPortHandler);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(color);
    }

    @Override
    protected void drawDataSet(Canvas c, IRadarDataSet dataSet, int mostEntries) {
        // The library draws first, so the dots are painted on top of the set's filled area and
        // outline.
        super.drawDataSet(c, dataSet, mostEntries);
        // 2.5 dp converted to pixels, so on a display of density 2 the dots are 5 px in radius.
        float radius = Utils.convertDpToPixel(2.5f);
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            MPPointF p = getEntryPosition(dataSet.getEntryForIndex(i), i);
            c.drawCircle(p.x, p.y, radius, mPointPaint);
        }
    }
}
