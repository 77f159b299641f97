/*
 * Computes Bollinger bands over the closes. The middle line is the n-bar simple mean, md is the
 * population standard deviation of the same window, and the upper and lower lines sit k deviations
 * either side. A full rebuild fills the four index-aligned lists in the fixed order middle, md,
 * upper, lower, since each step reads the lists built before it. Footer changes recompute only the
 * trailing bars when a full window fits behind them. visibleArray selects middle (0), upper (1)
 * and lower (2), and colors follows the same order.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.elteto.common.util.DisplayUtil;
import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.Utils;
import com.elteto.view.quatation.kline.indicator.params.BOLLParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BOLLIndicator extends Indicator<BOLLParam> {

    private final List<Double> middle = new ArrayList<>();
    private final List<Double> md = new ArrayList<>();
    private final List<Double> upper = new ArrayList<>();
    private final List<Double> lower = new ArrayList<>();


    private final Paint mPaint;

    BOLLIndicator(@NonNull IndicatorGroup group,
                  BOLLParam param) {
        super(group, param);
        if (!mModel.data.isEmpty()) {
            onDataChange();
        }

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mModel.textSize);
    }

    @Override
    public void onDataChange() {
        middle.clear();
        md.clear();
        upper.clear();
        lower.clear();

        if (!mModel.data.isEmpty()) {
            // Order matters: md reads middle, and upper and lower read both.
            middle();
            md();
            upper();
            lower();
        }
    }

    @Override
    public void onDataHeaderChange(int count) {
        onDataChange();
    }

    @Override
    public void onDataFooterChange(int count) {
        int size = mModel.data.size();
        int start = size - count;

        // When start is below n the incremental loops would reach indices below 0, so the whole
        // series is rebuilt instead. For example, n = 20, size 100 and count 1 give start 99 and a
        // window of bars 80 to 99.
        if (start < mParam.n) {
            onDataChange();
        } else {
            /// 主线
            for (int i = start; i < size; i++) {
                double sum = 0;
                for (int j = 0; j < mParam.n; j++) {
                    sum += mModel.data.get(i - j).close();
                }
                double _middleValue = sum / mParam.n;
                // Indices past the stored length are appended and earlier ones overwritten, so
                // both a changed last bar and newly added bars are handled.
                if (i >= middle.size()) {
                    middle.add(_middleValue);
                } else {
                    middle.set(i, _middleValue);
                }
            }

            /// 标准差
            for (int i = start; i < size; i++) {
                double sum1 = 0;
                for (int j = 0; j < mParam.n; j++) {
                    double a = mModel.data.get(i - j).close() - middle.get(i);
                    sum1 += a * a;
                }
                // Divides by n, not n - 1, giving the population standard deviation.
                double _mdValue = Math.sqrt(sum1 / mParam.n);
                if (i >= md.size()) {
                    md.add(_mdValue);
                } else {
                    md.set(i, _mdValue);
                }
                double _upperValue = middle.get(i) + mParam.k * md.get(i);
                double _lowerValue = middle.get(i) - mParam.k * md.get(i);
                /// 上轨
                /// 下轨
                if (i >= upper.size()) {
                    upper.add(_upperValue);
                    lower.add(_lowerValue);
                } else {
                    upper.set(i, _upperValue);
                    lower.set(i, _lowerValue);
                }
            }
        }
    }

    @Override
    public void calcMinMaxValue(double[] minMaxVal) {
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
            // lower supplies the minimum and upper the maximum, each scaled by exchangeRate.
            // Values already in minMaxVal are kept.
            minMaxVal[0] = Math.min(minMaxVal[0], lower.get(i) * mModel.exchangeRate);
            minMaxVal[1] = Math.max(minMaxVal[1], upper.get(i) * mModel.exchangeRate);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

    }

    @Override
    public void onDrawOver(Canvas canvas) {
        /// 画上线
        if (mParam.visibleArray[1]) {
            mPaint.setColor(mModel.colors[1]);
            // Each step joins bar i - 1 to bar i, so starting at sIndex + 1 connects every visible
            // bar.
            for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++) {
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getYWithRate(upper.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getYWithRate(upper.get(i)), mPaint);
            }
        }

        /// 画主线
        if (mParam.visibleArray[0]) {
            mPaint.setColor(mModel.colors[0]);
            for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++) {
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getYWithRate(middle.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getYWithRate(middle.get(i)), mPaint);
            }
        }

        /// 画下线
        if (mParam.visibleArray[2]) {
            mPaint.setColor(mModel.colors[2]);
            for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++) {
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getYWithRate(lower.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getYWithRate(lower.get(i)), mPaint);
            }
        }
    }

    @Override
    public float onDrawText(Canvas canvas, float start, float preHeight) {
        float h = mPaint.descent() - mPaint.ascent();
        float x = start;
        float y = preHeight + h;
        // rectLen is the diameter of the coloured dot drawn before each visible value.
        float rectLen = DisplayUtil.dp2px(3.5f);
        mPaint.setColor(mModel.textColor);
        String text = String.format(Locale.getDefault(), "BOLL(%d, %d)  ", mParam.n, mParam.k);
        x += drawText(canvas, text, x, y, mPaint);

        if (mParam.visibleArray[0]) {
            mPaint.setColor(mModel.colors[0]);
            // ascent is negative, so y + ascent × 0.5 lifts the dot's centre to roughly mid-text,
            // nudged down by a quarter of its diameter. x then moves past the dot and the value
            // text.
            canvas.drawCircle(x + rectLen * 0.5f, y + mPaint.ascent() * 0.5f + rectLen * 0.25f, rectLen * 0.5f, mPaint);
            x += rectLen;
            text = String.format(Locale.getDefault(), " MID:%s  ", Utils.format02(middle.get(mModel.index) * mModel.exchangeRate));
            x += drawText(canvas, text, x, y, mPaint);
        }
        if (mParam.visibleArray[1]) {
            mPaint.setColor(mModel.colors[1]);
            canvas.drawCircle(x + rectLen * 0.5f, y + mPaint.ascent() * 0.5f + rectLen * 0.25f, rectLen * 0.5f, mPaint);
            x += rectLen;
            text = String.format(Locale.getDefault(), " UP:%s  ", Utils.format02(upper.get(mModel.index) * mModel.exchangeRate));
            x += drawText(canvas, text, x, y, mPaint);
        }
        if (mParam.visibleArray[2]) {
            mPaint.setColor(mModel.colors[2]);
            canvas.drawCircle(x + rectLen * 0.5f, y + mPaint.ascent() * 0.5f + rectLen * 0.25f, rectLen * 0.5f, mPaint);
            x += rectLen;
            text = String.format(Locale.getDefault(), " LOW:%s  ", Utils.format02(lower.get(mModel.index) * mModel.exchangeRate));
            drawText(canvas, text, x, y, mPaint);
        }
        return h;
    }

    @Override
    @NonNull
    protected BOLLParam createNewParam() {
        return new BOLLParam();
    }


    /// 计算 中线/MA  SMA：N日移动平均线
    private void middle() {
        // The window is min(i + 1, n) bars, so the first n - 1 values average all closes so far.
        // With n = 3 and closes 10, 11, 12, 13 the line is 10, 10.5, 11, 12.
        for (int i = 0; i < mModel.data.size(); i++) {
            double sum = 0;
            for (int j = 0; j < mParam.n; j++) {
                if (i - j >= 0) {
                    sum += mModel.data.get(i - j).close();
                }
            }
            middle.add(sum / Math.min(i + 1, mParam.n));
        }
    }

    /// 计算 标准差  K线的标准差公式
    private void md() {
        if (!mModel.data.isEmpty()) {
            /// 计算标准差
            md.add(0.0);
            // Bar 0 is fixed at 0, since one close has no spread. Later bars use the same window
            // as middle(): n = 3 over closes 10, 11, 12 around mean 11 gives squares 1, 0, 1 and
            // sqrt(2 / 3) ≈ 0.816.
            for (int i = 1; i < mModel.data.size(); i++) {
                double sum = 0;
                for (int j = 0; j < mParam.n; j++) {
                    if (i - j >= 0) {
                        double a = mModel.data.get(i - j).close() - middle.get(i);
                        sum += a * a;
                    }
                }
                double k = Math.sqrt(sum / Math.min(i + 1, mParam.n));
                md.add(k);
            }
        }
    }

    /// 计算 上线 UP：中线 + k * 标准差
    private void upper() {
        if (!mModel.data.isEmpty()) {
            // Bar 0 takes its close, which equals middle.get(0) because the first mean covers that
            // close alone, so both bands start on the middle line.
            upper.add(mModel.data.get(0).close());
            for (int i = 1; i < mModel.data.size(); i++) {
                // With n = 3, closes 10, 11, 12 and k = 2 this gives 11 + 2 × 0.816 ≈ 12.63;
                // lower() mirrors it at about 9.37.
                upper.add(middle.get(i) + mParam.k * md.get(i));
            }
        }
    }

    /// 计算 下线 LOW：中线 - k * 标准差
    private void lower() {
        if (!mModel.data.isEmpty()) {
            lower.add(mModel.data.get(0).close());
            for (int i = 1; i < mModel.data.size(); i++) {
                lower.add(middle.get(i) - mParam.k * md.get(i));
            }
        }
    }
}
