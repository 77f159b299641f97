/*
 * Computes on-balance volume (OBV), a running total that adds each bar's volume when the close
 * rises, subtracts it when the close falls and skips it when unchanged. It also computes MOBV, the
 * mean of OBV over the last period bars. Both lists stay parallel to mModel.data. Full rebuilds
 * start from the first bar, while tail updates continue from the stored value of the bar before
 * the changed range. Values are used without exchangeRate, both for the range and for the legend.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.indicator.params.OBVParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OBVIndicator extends Indicator<OBVParam> {

    private Paint mPaint;

    private List<Double> obvValues = new ArrayList<>();
    private List<Double> mobvValues = new ArrayList<>();

    OBVIndicator(@NonNull IndicatorGroup group, @NonNull OBVParam param) {
        super(group, param);
        if (!mModel.data.isEmpty()) onDataChange();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mModel.textSize);
    }

    @Override
    public void onDataChange() {
        obvValues.clear();
        mobvValues.clear();
        if (!mModel.data.isEmpty()) {
            int size = mModel.data.size();
            // The first bar has no previous close, so OBV starts at its own volume and MOBV equals
            // it. For example, closes 10, 11, 11 with volumes 100, 50, 30 give OBV 100, 150, 150.
            final double cur = mModel.data.get(0).volume();
            obvValues.add(0, cur);
            mobvValues.add(0, cur);
            for (int i = 1; i < size; i++) {
                int sign = calcSign(mModel.data.get(i - 1).close(), mModel.data.get(i).close());
                obvValues.add(obvValues.get(i - 1) + sign * mModel.data.get(i).volume());
                // calcMOBV reads obvValues up to index i, so OBV for bar i must be appended first.
                mobvValues.add(calcMOBV(obvValues, mParam.period, i));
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
        // Reads obvValues.get(i - 1), so the changed range must start at bar 1 or later.
        for (int i = size - count; i < size; i++) {
            int sign = calcSign(mModel.data.get(i - 1).close(), mModel.data.get(i).close());
            double obv = obvValues.get(i - 1) + sign * mModel.data.get(i).volume();
            if (i <= obvValues.size() - 1) { // 表明更新
                obvValues.set(i, obv);
            } else {
                obvValues.add(obv);
            }
            // Computed only after OBV at index i is written, because the average includes it.
            double maMo = calcMOBV(obvValues, mParam.period, i);
            if (i <= mobvValues.size() - 1) { // 表明更新
                mobvValues.set(i, maMo);
            } else {
                mobvValues.add(maMo);
            }
        }
    }

    @Override
    public void calcMinMaxValue(double[] minMaxVal) {
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
            minMaxVal[0] = Math.min(minMaxVal[0], obvValues.get(i));
            minMaxVal[0] = Math.min(minMaxVal[0], mobvValues.get(i));
            minMaxVal[1] = Math.max(minMaxVal[1], obvValues.get(i));
            minMaxVal[1] = Math.max(minMaxVal[1], mobvValues.get(i));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

    }

    @Override
    public void onDrawOver(Canvas canvas) {
        if (mParam.visibleArray[0]) {
            mPaint.setColor(mModel.colors[0]);
            for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++) {
                // Plotted through getY with raw values, just as calcMinMaxValue added them to the
                // range unscaled.
                canvas.drawLine((float) mModel.getX(i - 1, 0), (float) mGroup.getY(obvValues.get(i - 1)), (float) mModel.getX(i, 0), (float) mGroup.getY(obvValues.get(i)), mPaint);
            }
        }
        if (mParam.visibleArray[1]) {
            mPaint.setColor(mModel.colors[1]);
            for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++) {
                canvas.drawLine((float) mModel.getX(i - 1, 0), (float) mGroup.getY(mobvValues.get(i - 1)), (float) mModel.getX(i, 0), (float) mGroup.getY(mobvValues.get(i)), mPaint);
            }
        }
    }

    @Override
    public float onDrawText(Canvas canvas, float startX, float startY) {
        float textHeight = mPaint.descent() - mPaint.ascent();
        mPaint.setColor(mModel.textColor);
        String text = String.format(Locale.getDefault(), "OBV(%d) ", mParam.period);
        startX += drawText(canvas, text, startX, startY + textHeight, mPaint);
        if (mParam.visibleArray[0]) {
            mPaint.setColor(mModel.colors[0]);
            // Printed with three decimals in the default locale, without applying exchangeRate.
            text = String.format(Locale.getDefault(), " OBV:%.3f ", obvValues.get(mModel.index));
            startX += drawText(canvas, text, startX, startY + textHeight, mPaint);
        }
        if (mParam.visibleArray[1]) {
            mPaint.setColor(mModel.colors[1]);
            text = String.format(Locale.getDefault(), " MOBV:%.3f ", mobvValues.get(mModel.index));
            drawText(canvas, text, startX, startY + textHeight, mPaint);
        }
        return textHeight;
    }

    @NonNull
    @Override
    protected OBVParam createNewParam() {
        return new OBVParam();
    }

    private static int calcSign(double prefix, double next) {
        // Returns 1, -1 or 0 for rising, falling or equal closes; multiplied by volume, it decides
        // whether the volume is added, subtracted or skipped.
        return next > prefix ? 1 : next < prefix ? -1 : 0;
    }

    private static double calcMOBV(List<Double> obvValues, int period, int index) {
        // The window holds up to period values ending at index and shrinks near the start; for
        // example, period 5 and index 2 give start 0 and count 3.
        int start = Math.max(0, index - period + 1);
        int count = index - start + 1;
        double sum = 0;
        while (start <= index) sum += obvValues.get(start++);
        return sum / count;
    }
}
