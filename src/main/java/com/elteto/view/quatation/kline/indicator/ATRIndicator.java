/*
 * Computes the average true range over mParam.period candles from the model data and draws it as a
 * line with a value label. Full recomputes build two lists parallel to the data, one with each
 * candle's true range and one with the rolling average. Header additions recompute everything,
 * while footer additions extend or overwrite the tail from a running sum. The value is scaled by
 * exchangeRate for the y range and the label, and calcMinMaxValue widens the range with visible
 * values. onDrawOver joins the centers of adjacent visible candles, and onDrawText prints the
 * value at mModel.index.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.KLineData;
import com.elteto.view.quatation.kline.Utils;
import com.elteto.view.quatation.kline.indicator.params.ATRParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ATRIndicator extends Indicator<ATRParam> {
    /**
     * After each recompute both lists match mModel.data in length, with one entry per candle
     * index.
     */
    private List<Double> mtrValues = new ArrayList<>();
    private List<Double> atrValues = new ArrayList<>();
    private Paint mPaint;

    ATRIndicator(@NonNull IndicatorGroup group, @NonNull ATRParam param) {
        super(group, param);
        // Values are computed at once when data already exists, so they are ready before any draw.
        if (!mModel.data.isEmpty()) {
            onDataChange();
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mModel.textSize);
    }

    /**
     * 计算真实波幅
     */
    private static double calcTR(double high, double low, double prefixClose) {
        // True range is the largest of the candle's span and the distances of its high and low
        // from the previous close; high 12, low 10, previous close 8 gives max(2, 4, 2) = 4.
        return Math.max(high - low, Math.max(Math.abs(high - prefixClose), Math.abs(low - prefixClose)));
    }

    @Override
    public void onDataChange() {
        atrValues.clear();
        mtrValues.clear();
        if (!mModel.data.isEmpty()) {
            final int size = mModel.data.size();
            KLineData curData = mModel.data.get(0);
            // The first candle has no previous close, so its true range is just its span.
            mtrValues.add(curData.high() - curData.low());// 第一天的TR为最高减最低
            atrValues.add(0d);

            double sumTr = mtrValues.get(0);
            for (int i = 1; i < size; i++) {
                KLineData prefixData = curData;
                curData = mModel.data.get(i);
                mtrValues.add(calcTR(curData.high(), curData.low(), prefixData.close()));
                sumTr += mtrValues.get(i);
                // Averages stay 0 until period true ranges are summed. At i = period-1 the sum
                // covers indexes 0..period-1, and after that the oldest range is dropped; with
                // period 3, at i=3 the sum covers 1..3.
                if (i == mParam.period - 1) {// 此时进行第一次ATR计算
                    atrValues.add(sumTr / mParam.period);
                } else if (i > mParam.period - 1) {
                    sumTr -= mtrValues.get(i - mParam.period);// 计算N日的TR之和
                    atrValues.add(sumTr / mParam.period);
                } else
                    atrValues.add(0d);
            }
        }
    }

    @Override
    public void onDataHeaderChange(int size) {
        onDataChange();// 当一批数据添加到表头时，需要重新计算ATRs
    }

    @Override
    public void onDataFooterChange(int size) {
        final int newSize = mModel.data.size();
        int oldSize = newSize - size;
        // A full recompute is needed here because the running sum below reads the period true
        // ranges that end just before oldSize.
        if (oldSize < mParam.period)// 少于一个周期时全部重新计算
            onDataChange();
        else {
            // Starting from the last old candle gives the first new candle its previous close.
            KLineData curData = mModel.data.get(oldSize - 1);
            double sumTr = 0;
            for (int i = oldSize - mParam.period; i < oldSize; i++)
                sumTr += mtrValues.get(i);
            for (int i = oldSize; i < newSize; i++) {
                KLineData prefixData = curData;
                curData = mModel.data.get(i);
                final double curTr = calcTR(curData.high(), curData.low(), prefixData.close());
                sumTr += curTr;
                sumTr -= mtrValues.get(i - mParam.period);// 最新的TR和
                // New indexes are appended, while an index already present is overwritten instead
                // of added twice.
                if (i >= mtrValues.size()) {
                    mtrValues.add(curTr);
                    atrValues.add(sumTr / mParam.period);
                } else {
                    mtrValues.set(i, curTr);
                    atrValues.set(i, sumTr / mParam.period);
                }
            }
        }
    }

    @Override
    public void calcMinMaxValue(double[] minMaxVal) {
        // Only indexes from period-1 on hold real averages, so the earlier zeros are skipped and
        // do not pull the minimum down to 0.
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
            if (i >= mParam.period - 1) {
                minMaxVal[0] = Math.min(minMaxVal[0], atrValues.get(i) * mModel.exchangeRate);
                minMaxVal[1] = Math.max(minMaxVal[1], atrValues.get(i) * mModel.exchangeRate);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

    }

    @Override
    public void onDrawOver(Canvas canvas) {
        // Each segment joins i-1 to i, so starting at the later of sIndex+1 and period makes the
        // first left end the first real average, at period-1.
        final int start = Math.max(mModel.sIndex + 1, mParam.period); // 从第一个满足N日的位置开始绘制折线
        for (int i = start; i < mModel.sIndex + mModel.sCount; i++) {
            if (i >= mParam.period) {
                mPaint.setColor(mModel.colors[0]);
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getYWithRate(atrValues.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getYWithRate(atrValues.get(i)), mPaint);
            }
        }
    }

    @Override
    public float onDrawText(Canvas canvas, float x, float y) {
        // The text height from the paint metrics puts the baseline below y, and it is returned as
        // this label's height.
        final float height = mPaint.descent() - mPaint.ascent();
        mPaint.setColor(mModel.textColor);
        String string = String.format(Locale.getDefault(), "ATR(%d) ", mParam.period);
        x += drawText(canvas, string, x, y + height, mPaint);

        mPaint.setColor(mModel.colors[0]);
        // Reads the average at mModel.index, which must be a valid data index when this runs.
        string = String.format(Locale.getDefault(), " ATR:%s ", Utils.format02(atrValues.get(mModel.index) * mModel.exchangeRate));
        drawText(canvas, string, x, y + height, mPaint);
        return height;
    }

    @NonNull
    @Override
    protected ATRParam createNewParam() {
        return new ATRParam();
    }
}
