// Stand-in for MPAndroidChart 3.x's RadarChart (com.github.mikephil.charting.charts), which no
// registry serves: a web with one spoke per entry index, labelled by the x axis formatter, scaled
// by the y axis, with each data set drawn as a polygon by a RadarChartRenderer. The app switches
// the y axis labels, the value texts and per-tap highlighting off, so none of them is drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.renderer.RadarChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class RadarChart extends Chart<RadarData> {
    private float mWebLineWidth = 2.5f;
    private float mInnerWebLineWidth = 1.5f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;

    private final YAxis mYAxis = new YAxis();
    protected RadarChartRenderer mRenderer;
    private final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new RadarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /**
     * The renderer that draws the web and the polygons.
     */
    public void setRenderer(RadarChartRenderer renderer) {
        mRenderer = renderer;
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    /**
     * Width in dp of the spokes.
     */
    public void setWebLineWidth(float width) {
        mWebLineWidth = width;
    }

    public float getWebLineWidth() {
        return mWebLineWidth;
    }

    /**
     * Width in dp of the rings.
     */
    public void setWebLineWidthInner(float width) {
        mInnerWebLineWidth = width;
    }

    public float getWebLineWidthInner() {
        return mInnerWebLineWidth;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public int getWebColor() {
        return mWebColor;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public int getWebColorInner() {
        return mWebColorInner;
    }

    /**
     * Alpha (0 to 255) of the whole web.
     */
    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    public int getWebAlpha() {
        return mWebAlpha;
    }

    /**
     * Kept for the caller; the web of this stand-in never turns, which is what the app asks for
     * (it switches turning off).
     */
    public void setRotationEnabled(boolean enabled) {
    }

    /**
     * Angle in degrees of the first spoke (clockwise from three o'clock): straight up.
     */
    public float getRotationAngle() {
        return 270f;
    }

    /**
     * Angle in degrees between neighbouring spokes.
     */
    public float getSliceAngle() {
        return 360f / Math.max(1, mData == null ? 0 : mData.getMaxEntryCount());
    }

    /**
     * Pixels per y unit: the y range fills the radius of the content.
     */
    public float getFactor() {
        float radius = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;
        return radius / mYAxis.mAxisRange;
    }

    public float getYChartMin() {
        return mYAxis.mAxisMinimum;
    }

    public float getYRange() {
        return mYAxis.mAxisRange;
    }

    public MPPointF getCenterOffsets() {
        return mViewPortHandler.getContentCenter();
    }

    @Override
    protected void calcMinMax() {
        mData.notifyDataChanged();
        mYAxis.calculate(mData.getYMin(), mData.getYMax());
    }

    private String xLabel(int index) {
        String label = mXAxis.getValueFormatter().getFormattedValue(index, mXAxis);
        return label == null ? "" : label;
    }

    /**
     * Room round the web for the labels at the spokes' ends.
     */
    @Override
    protected void calculateAutoOffsets(RectF offsets) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTextSize(dp(mXAxis.getTextSize()));
        float width = 0f;
        for (int i = 0; i < mData.getMaxEntryCount(); i++) {
            width = Math.max(width, Utils.calcTextWidth(mAxisLabelPaint, xLabel(i)));
        }
        float height = Utils.calcTextHeight(mAxisLabelPaint);
        float gap = dp(mXAxis.getXOffset());
        offsets.left += width + gap;
        offsets.right += width + gap;
        offsets.top += height + gap;
        offsets.bottom += height + gap;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        if (mData.getMaxEntryCount() == 0) {
            return;
        }
        drawXLabels(canvas);
        mRenderer.drawExtras(canvas);
        mRenderer.drawData(canvas);
    }

    /**
     * Each spoke's label just beyond its end.
     */
    private void drawXLabels(Canvas canvas) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTextSize(dp(mXAxis.getTextSize()));
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        MPPointF center = getCenterOffsets();
        float radius = getYRange() * getFactor() + dp(mXAxis.getXOffset());
        for (int i = 0; i < mData.getMaxEntryCount(); i++) {
            String label = xLabel(i);
            double angle = Math.toRadians(getSliceAngle() * i + getRotationAngle());
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            float width = Utils.calcTextWidth(mAxisLabelPaint, label);
            float x = center.x + radius * cos + width / 2f * cos;
            float y = center.y + radius * sin + textHeight / 2f * sin;
            canvas.drawText(label, x, y - (fm.ascent + fm.descent) / 2f, mAxisLabelPaint);
        }
    }
}
