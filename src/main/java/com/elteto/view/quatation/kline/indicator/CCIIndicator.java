/*
 * Computes the Commodity Channel Index from each bar's typical price (high + low + close) / 3. The
 * index is that price's distance from its period-bar mean, divided by 0.015 times the mean
 * absolute deviation. Typical prices and the running mean are kept between calls, so
 * onDataFooterChange can extend or rewrite only trailing bars, while onDataChange and
 * onDataHeaderChange rebuild everything. values stays index-aligned with mModel.data and holds 0
 * for the first period - 1 bars, which the range and drawing code skip.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.KLineData;
import com.elteto.view.quatation.kline.indicator.params.CCIParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CCIIndicator extends Indicator<com.elteto.view.quatation.kline.indicator.params.CCIParam> {

    private List<Double> values = new ArrayList<>();

    /**
     * Typical price per bar, kept so the sliding mean can drop the oldest one and calcMd can walk
     * the window.
     */
    private List<Double> _tpValues = new ArrayList<>();

    /**
     * [0] is the previous bar's mean and [1] the current bar's mean.
     */
    private double[] maValue = new double[2];

    private Paint mPaint;

    CCIIndicator(@NonNull IndicatorGroup group,
                 @NonNull com.elteto.view.quatation.kline.indicator.params.CCIParam param) {
        super(group, param);
        if (!mModel.data.isEmpty()) {
            onDataChange();
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mModel.textSize);
    }

    @Override
    public void onDataChange() {
        values.clear();
        _tpValues.clear();

        if (!mModel.data.isEmpty()) {
            int dataSize = mModel.data.size();
            maValue[1] = 0;

            for (int i = 0; i < dataSize; i++) {
                KLineData curData = mModel.data.get(i);
                maValue[0] = maValue[1];

                double _tp = (curData.high() + curData.low() + curData.close()) / 3.;
                _tpValues.add(_tp);

                if (i < mParam.period) {
                    // While the window still grows, the mean is a running average of all i + 1
                    // typical prices. Bars before index period - 1 stop here with a 0 placeholder,
                    // so calcMd never gets a window starting below 0.
                    maValue[1] = (maValue[0] * i + _tpValues.get(i)) / (i + 1);
                    if (i < mParam.period - 1) {
                        values.add(0d);
                        continue;
                    }
                } else {
                    // Once the window is full it slides: the newest typical price enters and the
                    // one period bars back leaves.
                    maValue[1] = maValue[0] + (_tp - _tpValues.get(i - mParam.period)) / mParam.period;
                }
                double _md = calcMd(_tpValues, maValue[1], mParam.period, i);
                // Example with period 3 and tps 10,11,12: mean 11, md 2/3, cci (12−11)/(2/3)/0.015
                // = 100. Flat tps give md 0: the tp is its own mean, cci 0.
                double cci = _md == 0 ? 0 : (_tp - maValue[1]) / _md / 0.015;
                values.add(cci);
            }
        }
    }

    @Override
    public void onDataHeaderChange(int size) {
        onDataChange();
    }

    @Override
    public void onDataFooterChange(int size) {
        int len = mModel.data.size();
        for (int i = len - size; i < len; i++) {
            KLineData curData = mModel.data.get(i);
            if (i >= values.size()) {
                // The mean shifts only for a new index, so rewriting the stored last bar
                // recomputes from the same previous mean.
                maValue[0] = maValue[1];
            }

            double _tp = (curData.high() + curData.low() + curData.close()) / 3.;
            if (i >= _tpValues.size()) {
                _tpValues.add(_tp);
            } else {
                _tpValues.set(i, _tp);
            }

            if (i < mParam.period) {
                maValue[1] = (maValue[0] * i + _tpValues.get(i)) / (i + 1);
                if (i < mParam.period - 1) {
                    // Warm-up bars already stored keep their 0; only new ones are appended.
                    if (i >= values.size()) {
                        values.add(0d);
                    }
                    continue;
                }
            } else {
                maValue[1] = maValue[0] + (_tp - _tpValues.get(i - mParam.period)) / mParam.period;
            }
            double _md = calcMd(_tpValues, maValue[1], mParam.period, i);
            double cci = _md == 0 ? 0 : (_tp - maValue[1]) / _md / 0.015;

            // 更新或添加
            if (i >= values.size()) {
                values.add(cci);
            } else {
                values.set(i, cci);
            }
        }
    }

    @Override
    public void calcMinMaxValue(double[] minMaxVal) {
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
            // Skips the 0 placeholders so they do not stretch the range toward 0.
            if (i >= mParam.period - 1) {
                minMaxVal[0] = Math.min(minMaxVal[0], values.get(i));
                minMaxVal[1] = Math.max(minMaxVal[1], values.get(i));
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

    }

    @Override
    public void onDrawOver(Canvas canvas) {
        mPaint.setColor(mModel.colors[0]);
        for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++) {
            // i >= period keeps both segment ends, i - 1 and i, on computed values.
            if (i >= mParam.period) {
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getY(values.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getY(values.get(i)), mPaint);
            }
        }
    }

    @Override
    public float onDrawText(Canvas canvas, float start, float preHeight) {
        float h = mPaint.descent() - mPaint.ascent();
        float x = start;
        float y = preHeight + h;

        mPaint.setColor(mModel.textColor);
        String text = String.format(Locale.CHINA, "CCI(%d) ", mParam.period);
        x += drawText(canvas, text, x, y, mPaint);

        mPaint.setColor(mModel.colors[0]);
        text = String.format(Locale.CHINA, " CCI:%.3f ", values.get(mModel.index));
        drawText(canvas, text, x, y, mPaint);

        return h;
    }

    @Override
    @NonNull
    protected CCIParam createNewParam() {
        return new CCIParam();
    }

    /**
     * Mean absolute deviation around ma of the period values ending at i; period 2, values 4 and 8
     * and ma 6 give (2 + 2) / 2 = 2. Requires i >= period - 1.
     */
    private static double calcMd(List<Double> values, double ma, int period, int i) {
        int start = i - period + 1;
        double sumVal = 0;
        for (int index = start; index <= i; index++) {
            sumVal += Math.abs(values.get(index) - ma);
        }
        return sumVal / (i - start + 1);
    }

}
