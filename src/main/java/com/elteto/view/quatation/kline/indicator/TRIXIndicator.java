/*
 * Computes TRIX, the percent change of a triple-smoothed exponential average of closes, plus a
 * simple moving average of it. Both are drawn as lines with a legend row. Index 0 of both lists is
 * a placeholder 0. The running EMA state lives in three two-slot arrays, where slot 1 is the
 * latest candle and slot 0 the one before. These arrays let onDataFooterChange extend or redo the
 * tail without a full rebuild. Head changes still recompute everything.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.indicator.params.TRIXParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TRIXIndicator extends Indicator<TRIXParam> {
    private List<Double> values = new ArrayList<>();
    private List<Double> maValues = new ArrayList<>();
    private Paint mPaint;
    /**
     * Slot 0 holds the EMA after the previous candle and slot 1 the EMA after the latest one.
     * trValues is the third smoothing pass.
     */
    private double[] firstEMA = new double[2];
    private double[] secondEMA = new double[2];
    private double[] trValues = new double[2];

    TRIXIndicator(@NonNull IndicatorGroup group, @NonNull TRIXParam params) {
        super(group, params);
        if (!mModel.data.isEmpty())
            onDataChange();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mModel.textSize);
    }

    @Override
    public void onDataChange() {
        values.clear();
        maValues.clear();
        if (!mModel.data.isEmpty()) {
            int size = mModel.data.size();
            // All three EMAs are seeded with the first close, so candle 0 has no rate of change
            // and gets 0.
            double sum = mModel.data.get(0).close();
            firstEMA[1] = sum;
            secondEMA[1] = sum;
            trValues[1] = sum;
            values.add(0D);
            maValues.add(0D);
            for (int i = 1; i < size; i++) {
                firstEMA[0] = firstEMA[1];
                secondEMA[0] = secondEMA[1];
                trValues[0] = trValues[1];
                firstEMA[1] = calcEma(firstEMA[0], mModel.data.get(i).close(), mParam.period);
                secondEMA[1] = calcEma(secondEMA[0], firstEMA[1], mParam.period);
                trValues[1] = calcEma(trValues[0], secondEMA[1], mParam.period);
                // Percent change of the triple EMA since the previous candle, e.g. 100 → 100.5
                // gives 0.5.
                values.add((trValues[1] - trValues[0]) / trValues[0] * 100);
                maValues.add(calcMa(values, mParam.maPeriod, i));
            }
        }

    }

    @Override
    public void onDataHeaderChange(int size) {
        onDataChange();
    }

    @Override
    public void onDataFooterChange(int size) {
        // Handles both appended candles and a changed last candle. A new index shifts the EMA
        // state forward. An existing index keeps slot 0, so its values are recomputed from the
        // previous candle's state instead of being smoothed twice. E.g. 100 values and 101 candles
        // with size 1: index 100 shifts and appends. With 100 candles: index 99 is overwritten.
        int dataSize = mModel.data.size();
        for (int i = dataSize - size; i < dataSize; i++) {
            if (i >= values.size()) {
                firstEMA[0] = firstEMA[1];
                secondEMA[0] = secondEMA[1];
                trValues[0] = trValues[1];
            }
            firstEMA[1] = calcEma(firstEMA[0], mModel.data.get(i).close(), mParam.period);
            secondEMA[1] = calcEma(secondEMA[0], firstEMA[1], mParam.period);
            trValues[1] = calcEma(trValues[0], secondEMA[1], mParam.period);
            if (i >= values.size()) {

                values.add((trValues[1] - trValues[0]) / trValues[0] * 100);
                maValues.add(calcMa(values, mParam.maPeriod, i));
            } else {
                values.set(i, (trValues[1] - trValues[0]) / trValues[0] * 100);
                maValues.set(i, calcMa(values, mParam.maPeriod, i));
            }
        }
    }

    @Override
    public void calcMinMaxValue(double[] minMaxVal) {
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
            // Skips the index-0 placeholder. The MA only joins the range once a full maPeriod
            // window exists.
            if (i >= 1) {
                minMaxVal[0] = Math.min(minMaxVal[0], values.get(i));
                minMaxVal[1] = Math.max(minMaxVal[1], values.get(i));
            }
            if (i >= mParam.maPeriod - 1) {
                minMaxVal[0] = Math.min(minMaxVal[0], maValues.get(i));
                minMaxVal[1] = Math.max(minMaxVal[1], maValues.get(i));
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

    }

    @Override
    public void onDrawOver(Canvas canvas) {
        int start = mModel.sIndex;
        if (mParam.visibleArray[0]) {
            mPaint.setColor(mModel.colors[0]);
            // The first segment drawn runs from index 1 to 2, so the placeholder at 0 is never
            // joined. The MA line starts at its first full window.
            for (int i = Math.max(start + 1, 2); i < mModel.sIndex + mModel.sCount; i++) {
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getY(values.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getY(values.get(i)), mPaint);
            }
        }
        if (mParam.visibleArray[1]) {
            mPaint.setColor(mModel.colors[1]);
            for (int i = Math.max(start + 1, mParam.maPeriod); i < mModel.sIndex + mModel.sCount; i++) {
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getY(maValues.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getY(maValues.get(i)), mPaint);
            }
        }
    }

    @Override
    public float onDrawText(Canvas canvas, float x, float startY) {
        float y = startY;
        float dh = mPaint.descent() - mPaint.ascent();
        y += dh;
        float margin = 0;
        mPaint.setColor(mModel.textColor);
        // Locale.CHINA keeps a '.' decimal point whatever the device locale.
        String text = String.format(Locale.CHINA, "TRIX(%d,%d) ", mParam.period, mParam.maPeriod);
        // The returned width becomes the x offset for the next legend segment.
        margin = drawText(canvas, text, x + margin, y, mPaint);
        if (mParam.visibleArray[0]) {
            mPaint.setColor(mModel.colors[0]);
            text = String.format(Locale.CHINA, " TRIX:%.3f ", values.get(mModel.index));
            margin += drawText(canvas, text, x + margin, y, mPaint);
        }
        if (mParam.visibleArray[1]) {
            mPaint.setColor(mModel.colors[1]);
            text = String.format(Locale.CHINA, " MATRIX:%.3f ", maValues.get(mModel.index));
            margin += drawText(canvas, text, x + margin, y, mPaint);
        }
        return dh;
    }

    @NonNull
    @Override
    protected TRIXParam createNewParam() {
        return new TRIXParam();
    }

    private static double calcEma(double lastEma, double newValue, int modulus) {
        // A standard EMA with weight 2/(n+1) on the new value, e.g. n=12 gives new·2/13 +
        // last·11/13.
        return newValue * 2 / (modulus + 1) + lastEma * (modulus - 1) / (modulus + 1);
    }

    private static double calcMa(List<Double> values, int m, int index) {
        // The window starts no lower than 1, so the placeholder is excluded. Early windows average
        // fewer than m values, e.g. index 3 with m=9 averages indices 1..3.
        int start = Math.max(1, index - m + 1);
        int count = index - start + 1;
        double sum = 0;
        for (int i = start; i <= index; i++) {
            sum += values.get(i);
        }
        return sum / count;
    }

}
