/*
 * Draws candlesticks for the visible window of bars, labels the window's lowest low and highest
 * high, writes the selected bar's change and amplitude, and marks the latest close with a dashed
 * line and a pointer-shaped box at the axis. calcMinMaxValue fills the min and max fields from raw
 * prices and widens the shared range scaled by the exchange rate. onDrawOver then looks for bars
 * whose low or high equals those fields exactly, so it relies on the range having been computed
 * for the same window. The data callbacks do nothing because every value is read straight from the
 * bars while drawing.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;

import com.elteto.common.util.DisplayUtil;
import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.KLineData;
import com.elteto.view.quatation.kline.Utils;
import com.elteto.view.quatation.kline.indicator.params.CandleParam;

import java.util.Locale;

public class CandleIndicator extends Indicator<CandleParam> {

    /**
     * Raw, unscaled extreme of the visible window, set by calcMinMaxValue and compared exactly
     * with bar prices in onDrawOver.
     */
    private double max;//最高价
    private double min;//最低价

    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mLinePath = new Path();
    private Path rectPath = new Path();

    private final float rectLeft = DisplayUtil.dp2px(6f);
    private final float rectHeight = DisplayUtil.dp2px(15f);

    private final Paint mUpPaint = new Paint();
    private final Paint mDownPaint;
    private final Paint mPaint;

    CandleIndicator(@NonNull IndicatorGroup group, CandleParam param) {
        super(group, param);
        mUpPaint.setColor(mModel.colorUp);
        mUpPaint.setStyle(Paint.Style.FILL);
        mDownPaint = new Paint(mUpPaint);
        mDownPaint.setColor(mModel.colorDown);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mModel.textColor);
        mPaint.setTextSize(mModel.textSize);
        
        // Builds the price box around the origin: the tip is at (0,0), then up-right to (rectLeft,
        // -rectHeight/2), across, down the full height, back, and closed to the tip. After
        // offsetting to (left, lineY) the tip touches the dashed line, and the box ends at x =
        // yAxisSize - 0.2*rectLeft.
        rectPath.rLineTo(rectLeft, -rectHeight / 2);
        rectPath.rLineTo(mModel.yAxisSize - rectLeft * 1.2f, 0);
        rectPath.rLineTo(0, rectHeight);
        rectPath.rLineTo(-mModel.yAxisSize + rectLeft * 1.2f, 0);
        rectPath.close();

        mLinePaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setTextSize(mModel.axisTextSize);
    }

    @Override
    public int flag() {
        return 3;
    }

    @Override
    public void onDataChange() {
        //do nothing
    }

    @Override
    public void onDataHeaderChange(int count) {
        //do nothing
    }

    @Override
    public void onDataFooterChange(int count) {
        //do nothing
    }

    @Override
    public void calcMinMaxValue(double[] minMaxVal) {
        // The first visible bar replaces both starting values; with sCount 0 the loop is skipped
        // and the fields keep them.
        min = Integer.MAX_VALUE;
        max = Integer.MIN_VALUE;
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
            KLineData kLine = mModel.data.get(i);
            min = Math.min(min, kLine.low());
            max = Math.max(max, kLine.high());
        }
        // Only the shared range is scaled by exchangeRate; the fields stay raw so onDrawOver can
        // match them against bar prices.
        minMaxVal[0] = Math.min(minMaxVal[0], min * mModel.exchangeRate);
        minMaxVal[1] = Math.max(minMaxVal[1], max * mModel.exchangeRate);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A bar uses the up paint only when close is strictly above open, so flat and falling bars
        // share the down paint. A flat bar gets a horizontal line instead of a zero-height body.
        // getX is called with 0 for the wick and with -1 and 1 for the body's sides.
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
            KLineData kLine = mModel.data.get(i);
            //画最高最低线
            canvas.drawLine(mModel.getX(i, 0), mGroup.getYWithRate(kLine.high()),
                    mModel.getX(i, 0), mGroup.getYWithRate(kLine.low()),
                    kLine.close() > kLine.open() ? mUpPaint : mDownPaint);
            //画出开盘收盘的柱块
            if (kLine.open() != kLine.close()) {
                //当收盘价和开盘价不相同时画实体
                canvas.drawRect(mModel.getX(i, -1),
                        mGroup.getYWithRate(Math.max(kLine.open(), kLine.close())),
                        mModel.getX(i, 1),
                        mGroup.getYWithRate(Math.min(kLine.open(), kLine.close())),
                        kLine.close() > kLine.open() ? mUpPaint : mDownPaint);
            } else {
                //当收盘价等于开盘价时画一条横线
                canvas.drawLine(mModel.getX(i, -1), mGroup.getYWithRate(kLine.close()),
                        mModel.getX(i, 1), mGroup.getYWithRate(kLine.close()),
                        mDownPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas) {
        // Labels use a fixed color; textColor is restored at the end so later text keeps its usual
        // color.
        mPaint.setColor(0xFF979797);
        // Only the first bar reaching each extreme is labelled, even if several share the same
        // value.
        boolean showMin = false;
        boolean showMax = false;
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
            KLineData kLine = mModel.data.get(i);
            if (!showMin && kLine.low() == min) {
                // A bar past the middle of the window gets a right-aligned label with its arrow
                // pointing right to the bar; otherwise the label is left-aligned and points left.
                // With sCount 60, offset 31 is past 30.
                boolean end = i - mModel.sIndex > mModel.sCount / 2;
                mPaint.setTextAlign(end ? Paint.Align.RIGHT : Paint.Align.LEFT);
                // Subtracting half of descent plus ascent centres the text on the price's Y: with
                // ascent -12 and descent 4 the baseline is 4 pixels below it.
                int baseY = (int) (mGroup.getYWithRate(kLine.low()) - mPaint.descent() / 2f - mPaint.ascent() / 2f);
                canvas.drawText(String.format(end ? " %s → " : " ← %s ", (mModel.exchangeRate == 1.0 ? Utils.format01(min) : Utils.format02(min * mModel.exchangeRate))),
                        mModel.getX(i, 0),
                        baseY,
                        mPaint);
                showMin = true;
            }
            if (!showMax && kLine.high() == max) {
                boolean end = i - mModel.sIndex > mModel.sCount / 2;
                mPaint.setTextAlign(end ? Paint.Align.RIGHT : Paint.Align.LEFT);
                int baseY = (int) (mGroup.getYWithRate(kLine.high()) - mPaint.descent() / 2f - mPaint.ascent() / 2f);
                canvas.drawText(String.format(end ? " %s → " : " ← %s ", (mModel.exchangeRate == 1.0 ? Utils.format01(max) : Utils.format02(max * mModel.exchangeRate))),
                        mModel.getX(i, 0),
                        baseY,
                        mPaint);
                showMax = true;
            }
        }

        mPaint.setColor(mModel.textColor);
    }

    @Override
    public float onDrawText(Canvas canvas, float x, float y) {
        float height = mPaint.descent() - mPaint.ascent();
        KLineData kLine = mModel.data.get(mModel.index);
        // The first bar has no previous close, so its own open is used.
        double prefix = mModel.index == 0 ? kLine.open() : mModel.data.get(mModel.index - 1).close();//前收
        mPaint.setTextAlign(Paint.Align.LEFT);
        String text;
        float tx = x;
        float ty = y + height;
        mPaint.setColor(mModel.textColor);
        text = "涨幅: ";
        tx += drawText(canvas, text, tx, ty, mPaint);

        double diff = kLine.close() - prefix;
        // Previous close 10 and close 10.5 give +5.00%. A change of exactly 0 keeps textColor
        // because neither branch runs.
        double increase = diff / prefix * 100;
        if (increase > 0) {
            mPaint.setColor(mModel.colorUp);
        } else if (increase < 0) {
            mPaint.setColor(mModel.colorDown);
        }
        text = String.format(Locale.getDefault(), "%+.2f%%", increase);
        tx += drawText(canvas, text, tx, ty, mPaint);
        mPaint.setColor(mModel.textColor);
        // Range over the low: high 11, low 10 gives 10.00%.
        text = String.format(Locale.getDefault(), "  振幅: %.2f%%", (kLine.high() - kLine.low()) / kLine.low() * 100);
        drawText(canvas, text, tx, ty, mPaint);

        return height;
    }

    @Override
    public void drawOverGraduation(Canvas canvas, float left, float top, float right, float bottom) {
        // Uses the last bar of the whole data set, not of the visible window.
        double latestVal = mModel.data.get(mModel.data.size() - 1).close() * mModel.exchangeRate;
        
        mLinePaint.setColor(mModel.textColor);
        mLinePaint.setPathEffect(new DashPathEffect(new float[]{8, 4}, 0));
        mLinePaint.setStrokeWidth(1);
        mLinePaint.setStyle(Paint.Style.STROKE);

        double minVal = mGroup.minMaxVal[0];
        double maxVal = mGroup.minMaxVal[1];

        // Axis steps that fit the area; with the range they set the decimals. A level of -2 or
        // above prints two decimals, and lower levels print -level, so -4 prints four.
        int count = (int) ((bottom - top) / mModel.yAxisDensity);
        double range = maxVal - minVal;
        
        int level = Utils.level(range, count);
        String format = "%." + (level >= -2 ? 2 : -level) + "f";
        
        // Takes the larger of the Y for the range maximum and the Y for the latest value. It caps
        // that at bottom - rectHeight/2 so the box, which reaches half its height below the line,
        // ends at or above bottom.
        float lineY = Math.min(bottom - rectHeight / 2, Math.max(mGroup.getY(maxVal), mGroup.getY(latestVal)));

        mLinePath.reset();
        mLinePath.moveTo(0, lineY);
        mLinePath.lineTo(left, lineY);
        canvas.drawPath(mLinePath, mLinePaint);

        mLinePath.set(rectPath);
        mLinePath.offset(left, lineY);
        
        mLinePaint.setPathEffect(null);
        // Filled first and then outlined without dashes, so chart content under the box is
        // covered.
        mLinePaint.setColor(0xFFFFFFFF);
        mLinePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(mLinePath, mLinePaint);

        mLinePaint.setColor(mModel.textColor);
        mLinePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mLinePath, mLinePaint);
        
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setTextSize(mModel.axisTextSize);
        float baseline = lineY - mLinePaint.descent() / 2f - mLinePaint.ascent() / 2f;
        
        String text = String.format(Locale.CHINA, format, latestVal);
        float textWidth = mLinePaint.measureText(text);
        // The 7sp size is used for this call only; later calls start again from the axis text size.
        if (textWidth >= mModel.yAxisSize) {
            mLinePaint.setTextSize(DisplayUtil.sp2px(7f));
        }
        // Text is centre-aligned, so its middle sits half an axis width plus 5 pixels right of the
        // tip.
        canvas.drawText(text, left + mModel.yAxisSize / 2f + 5, baseline, mLinePaint);
    }

    @NonNull
    @Override
    protected CandleParam createNewParam() {
        return new CandleParam();
    }
}
