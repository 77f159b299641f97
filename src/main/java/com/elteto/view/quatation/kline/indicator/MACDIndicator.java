/*
 * Computes MACD for the chart's bars and draws it in its indicator group. DIF is the fast EMA of
 * closes minus the slow EMA, DEA is an EMA of DIF, and the MACD histogram is twice their
 * difference. onDataChange rebuilds the three parallel lists from scratch, and onDataFooterChange
 * extends or rewrites only the tail. The min/max, draw and text methods read those lists at the
 * visible indices sIndex..sIndex+sCount-1 and at the selected index. The two-slot EMA arrays carry
 * state from full rebuilds into tail updates, so a tail update assumes the lists already match the
 * data up to the first changed bar.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.Utils;
import com.elteto.view.quatation.kline.indicator.params.MACDParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MACDIndicator extends Indicator<MACDParam> {

    private Paint mPaint, mMacdPaint;

    /**
     * Parallel to mModel.data: entry i belongs to bar i, and all three lists keep the same length.
     */
    private List<Double> difValues = new ArrayList<>();
    private List<Double> deaValues = new ArrayList<>();
    private List<Double> macdValues = new ArrayList<>();

    /**
     * Slot 1 holds the EMA of the latest computed bar and slot 0 that of the bar before it, so the
     * last bar can be recomputed from slot 0 when its close changes.
     */
    private double[] quickEma = new double[2], slowEma = new double[2];

    MACDIndicator(@NonNull IndicatorGroup group, @NonNull MACDParam param) {
        super(group, param);
        // onDataChange touches only the value lists and EMA slots, so the paints need not exist
        // yet.
        if (!mModel.data.isEmpty()) onDataChange();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mModel.textSize);
        mMacdPaint = new Paint();
        mMacdPaint.setStrokeWidth(2f);
    }

    @Override
    public void onDataChange() {
        difValues.clear();
        deaValues.clear();
        macdValues.clear();
        if (!mModel.data.isEmpty()) {
            int size = mModel.data.size();
            for (int i = 0; i < size; i++) {
                double close = mModel.data.get(i).close();
                // The first bar has no previous EMA, so both EMAs are seeded with its close and
                // all three outputs start at 0.
                if (i == 0) {
                    difValues.add(0d);
                    deaValues.add(0d);
                    macdValues.add(0d);
                    quickEma[1] = close;
                    slowEma[1] = close;
                } else {
                    // Shifts the current EMAs into slot 0 before computing this bar, so slot 0
                    // stays the previous bar's EMA for later tail updates.
                    quickEma[0] = quickEma[1];
                    slowEma[0] = slowEma[1];
                    quickEma[1] = calcEma(quickEma[0], close, mParam.quickN);
                    slowEma[1] = calcEma(slowEma[0], close, mParam.slowN);
                    difValues.add(quickEma[1] - slowEma[1]);
                    // DEA at bar i smooths DIF against the previous DEA with weight 2/(deaN+1), so
                    // entry i-1 must already exist.
                    deaValues.add(calcEma(deaValues.get(i - 1), difValues.get(i), mParam.deaN));
                    macdValues.add((difValues.get(i) - deaValues.get(i)) * 2);
                }
            }
        }
    }

    @Override
    public void onDataHeaderChange(int count) {
        onDataChange();
    }

    @Override
    public void onDataFooterChange(int count) {
        int size = mModel.data.size();
        // Walks only the last count bars, and deaValues.get(i - 1) needs a preceding bar, so size
        // - count must be at least 1. For an index already in the lists, slot 0 is left untouched,
        // so that bar is recomputed from the previous bar's EMA instead of compounding its own old
        // value.
        for (int i = size - count; i < size; i++) {
            double close = mModel.data.get(i).close();
            if (i >= difValues.size()) {// 表明新增
                quickEma[0] = quickEma[1];
                slowEma[0] = slowEma[1];
            }
            quickEma[1] = calcEma(quickEma[0], close, mParam.quickN);
            slowEma[1] = calcEma(slowEma[0], close, mParam.slowN);
            if (i <= difValues.size() - 1) { // 表明更新
                difValues.set(i, quickEma[1] - slowEma[1]);
                deaValues.set(i, calcEma(deaValues.get(i - 1), difValues.get(i), mParam.deaN));
                macdValues.set(i, (difValues.get(i) - deaValues.get(i)) * 2);
            } else {
                difValues.add(quickEma[1] - slowEma[1]);
                deaValues.add(calcEma(deaValues.get(i - 1), difValues.get(i), mParam.deaN));
                macdValues.add((difValues.get(i) - deaValues.get(i)) * 2);
            }
        }
    }

    @Override
    public void calcMinMaxValue(double[] minMaxVal) {
        // Widens the caller's running range with the DIF, DEA and MACD values of each visible bar,
        // all scaled by exchangeRate.
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
            minMaxVal[0] = Math.min(minMaxVal[0], difValues.get(i) * mModel.exchangeRate);
            minMaxVal[0] = Math.min(minMaxVal[0], deaValues.get(i) * mModel.exchangeRate);
            minMaxVal[0] = Math.min(minMaxVal[0], macdValues.get(i) * mModel.exchangeRate);
            minMaxVal[1] = Math.max(minMaxVal[1], difValues.get(i) * mModel.exchangeRate);
            minMaxVal[1] = Math.max(minMaxVal[1], deaValues.get(i) * mModel.exchangeRate);
            minMaxVal[1] = Math.max(minMaxVal[1], macdValues.get(i) * mModel.exchangeRate);
        }
        // Makes the range symmetric around zero: for example, min -3 and max 5 become -5 and 5.
        // This puts value 0 at mid-height, so onDraw can grow each bar from it.
        double absMax = Math.max(Math.abs(minMaxVal[0]), Math.abs(minMaxVal[1]));
        minMaxVal[0] = -absMax;
        minMaxVal[1] = absMax;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mParam.visibleArray[2]) {
            float centerY = mGroup.getY(0);
            // Starts at index 1 or later because each bar is compared with the one before it.
            for (int i = Math.max(mModel.sIndex, 1); i < mModel.sIndex + mModel.sCount; i++) {
                mMacdPaint.setColor(macdValues.get(i) >= 0 ? mModel.colorUp : mModel.colorDown);
                // A bar is hollow (STROKE) when the histogram rose or stayed level against the
                // previous bar and filled when it fell, while its color follows the sign.
                mMacdPaint.setStyle(macdValues.get(i) >= macdValues.get(i - 1) ? Paint.Style.STROKE : Paint.Style.FILL);
                // Spans getX(i, -1) to getX(i, 1) horizontally and runs from the value's y to the
                // zero line vertically.
                canvas.drawRect(mModel.getX(i, -1), mGroup.getYWithRate(macdValues.get(i)), mModel.getX(i, 1), centerY, mMacdPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas) {
        // Each segment joins bar i-1 to bar i, so drawing starts one past the first visible bar.
        for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++) {
            if (mParam.visibleArray[0]) {
                mPaint.setColor(mModel.colors[0]);
                canvas.drawLine(mModel.getX(i - 1, 0), (float) mGroup.getYWithRate(difValues.get(i - 1)), mModel.getX(i, 0), (float) mGroup.getYWithRate(difValues.get(i)), mPaint);
            }
            if (mParam.visibleArray[1]) {
                mPaint.setColor(mModel.colors[1]);
                canvas.drawLine(mModel.getX(i - 1, 0), (float) mGroup.getYWithRate(deaValues.get(i - 1)), mModel.getX(i, 0), (float) mGroup.getYWithRate(deaValues.get(i)), mPaint);
            }
        }
    }

    @Override
    public float onDrawText(Canvas canvas, float startX, float startY) {
        float textHeight = mPaint.descent() - mPaint.ascent();
        mPaint.setColor(mModel.textColor);
        String text = String.format(Locale.CHINA, "MACD(%d, %d, %d) ", mParam.quickN, mParam.slowN, mParam.deaN);
        // drawText's return value is added to startX, so each label starts where the previous one
        // ended. All labels share one row, and the method returns a single text height.
        startX += drawText(canvas, text, startX, startY + textHeight, mPaint);
        if (mParam.visibleArray[0]) {
            mPaint.setColor(mModel.colors[0]);
            // Values are read at mModel.index and scaled by exchangeRate, matching the scaling
            // used in calcMinMaxValue.
            text = String.format(Locale.CHINA, " DIF:%s ", Utils.format02(difValues.get(mModel.index) * mModel.exchangeRate));
            startX += drawText(canvas, text, startX, startY + textHeight, mPaint);
        }
        if (mParam.visibleArray[1]) {
            mPaint.setColor(mModel.colors[1]);
            text = String.format(Locale.CHINA, " DEA:%s ", Utils.format02(deaValues.get(mModel.index) * mModel.exchangeRate));
            startX += drawText(canvas, text, startX, startY + textHeight, mPaint);
        }
        if (mParam.visibleArray[2]) {
            mPaint.setColor(mModel.colors[2]);
            text = String.format(Locale.CHINA, " MACD:%s ", Utils.format02(macdValues.get(mModel.index) * mModel.exchangeRate));
            drawText(canvas, text, startX, startY + textHeight, mPaint);
        }
        return textHeight;
    }

    @NonNull
    @Override
    protected MACDParam createNewParam() {
        return new MACDParam();
    }

    /**
     * Standard EMA step: prefixEMA*(N-1)/(N+1) + value*2/(N+1). For N=12, prefixEMA 10 and value
     * 13, this gives 10*11/13 + 26/13 ≈ 8.46 + 2 = 10.46.
     */
    private double calcEma(double prefixEMA, double value, int nN) {
        return prefixEMA * (nN - 1) / (nN + 1d) + value * 2 / (nN + 1d);
    }
}
