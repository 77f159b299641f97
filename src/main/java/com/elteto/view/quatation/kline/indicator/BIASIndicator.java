/*
 * Computes three BIAS series: how far, in percent, each bar's close sits above or below its moving
 * average over windows of mParam.bias1, bias2 and bias3 bars. The series are drawn as lines and
 * shown in a value legend. onDataChange rebuilds all three lists from the whole data set, and
 * onDataHeaderChange defers to it. onDataFooterChange extends or rewrites only the trailing bars,
 * reusing the moving averages kept in ma1, ma2 and ma3 from the previous pass. The lists stay
 * index-aligned with mModel.data, so the range, drawing and legend code read bar indices directly.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.KLineData;
import com.elteto.view.quatation.kline.indicator.params.BIASParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BIASIndicator extends Indicator<com.elteto.view.quatation.kline.indicator.params.BIASParam> {

    /**
     * One entry per bar. bias2 and bias3 hold 0 until their window is full, while bias1 always
     * stores the value computed from a partial window.
     */
    private List<Double> bias1Values = new ArrayList<>();
    private List<Double> bias2Values = new ArrayList<>();
    private List<Double> bias3Values = new ArrayList<>();

    /// [0] previous MA, [1] current MA
    private double[] ma1 = new double[2];
    /**
     * Same two-slot layout as ma1. The pairs must survive between calls because onDataFooterChange
     * continues from them.
     */
    private double[] ma2 = new double[2];
    private double[] ma3 = new double[2];

    private Paint mPaint;

    BIASIndicator(@NonNull IndicatorGroup group,
                  @NonNull com.elteto.view.quatation.kline.indicator.params.BIASParam param) {
        super(group, param);
        if (!mModel.data.isEmpty()) {
            onDataChange();
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mModel.textSize);
    }

    @Override
    public void onDataChange() {
        bias1Values.clear();
        bias2Values.clear();
        bias3Values.clear();
        if (!mModel.data.isEmpty()) {
            int dataSize = mModel.data.size();

            double ma1[] = this.ma1;
            double ma2[] = this.ma2;
            double ma3[] = this.ma3;

            // Seeding the current MA with the first close makes every bar-0 average equal that
            // close, so bar 0 gets a bias of 0 and the loop can start at 1.
            ma1[1] = ma2[1] = ma3[1] = mModel.data.get(0).close();
            bias1Values.add(0d);
            bias2Values.add(0d);
            bias3Values.add(0d);

            for (int i = 1; i < dataSize; i++) {
                KLineData curData = mModel.data.get(i);
                double curClosePrice = curData.close();

                // The current MA becomes the previous one first, because calcMA derives each new
                // average from the previous average.
                ma1[0] = ma1[1];
                ma2[0] = ma2[1];
                ma3[0] = ma3[1];

                ma1[1] = calcMA(mModel.data, ma1[0], mParam.bias1, i);
                ma2[1] = calcMA(mModel.data, ma2[0], mParam.bias2, i);
                ma3[1] = calcMA(mModel.data, ma3[0], mParam.bias3, i);

                bias1Values.add(calcBias(ma1[1], curClosePrice));
                // Below bias2 - 1 the window holds fewer than bias2 closes, so 0 is stored
                // instead. For example, with bias2 = 12, bars 0 to 10 get 0 and bar 11 is the
                // first real value.
                if (i >= mParam.bias2 - 1) {
                    bias2Values.add(calcBias(ma2[1], curClosePrice));
                } else {
                    bias2Values.add(0d);
                }
                if (i >= mParam.bias3 - 1) {
                    bias3Values.add(calcBias(ma3[1], curClosePrice));
                } else {
                    bias3Values.add(0d);
                }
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
            double curClosePrice = curData.close();
            // The MAs shift only for a new index, so ma[0] stays the average of the bar before the
            // last stored one. Recomputing that stored last bar after its close changes then
            // rebuilds its MA from the same previous value instead of stepping the window twice.
            if (i >= bias1Values.size()) {
                ma1[0] = ma1[1];
                ma2[0] = ma2[1];
                ma3[0] = ma3[1];
            }
            ma1[1] = calcMA(mModel.data, ma1[0], mParam.bias1, i);
            ma2[1] = calcMA(mModel.data, ma2[0], mParam.bias2, i);
            ma3[1] = calcMA(mModel.data, ma3[0], mParam.bias3, i);

            double _bias1Value = calcBias(ma1[1], curClosePrice);
            double _bias2Value = i >= mParam.bias2 - 1 ? calcBias(ma2[1], curClosePrice) : 0;
            double _bias3Value = i >= mParam.bias3 - 1 ? calcBias(ma3[1], curClosePrice) : 0;

            // 更新或添加
            if (i >= bias1Values.size()) {
                bias1Values.add(_bias1Value);
                bias2Values.add(_bias2Value);
                bias3Values.add(_bias3Value);
            } else {
                bias1Values.set(i, _bias1Value);
                bias2Values.set(i, _bias2Value);
                bias3Values.set(i, _bias3Value);
            }
        }
    }

    @Override
    public void calcMinMaxValue(double[] minMaxVal) {
        // Only widens the incoming range over the visible bars sIndex to sIndex + sCount - 1, so
        // the caller must seed minMaxVal. Bars before each window fills are skipped, keeping the 0
        // placeholders out of the range.
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
            if (i >= mParam.bias1 - 1) {
                minMaxVal[0] = Math.min(minMaxVal[0], bias1Values.get(i));
                minMaxVal[1] = Math.max(minMaxVal[1], bias1Values.get(i));
            }
            if (i >= mParam.bias2 - 1) {
                minMaxVal[0] = Math.min(minMaxVal[0], bias2Values.get(i));
                minMaxVal[1] = Math.max(minMaxVal[1], bias2Values.get(i));
            }
            if (i >= mParam.bias3 - 1) {
                minMaxVal[0] = Math.min(minMaxVal[0], bias3Values.get(i));
                minMaxVal[1] = Math.max(minMaxVal[1], bias3Values.get(i));
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

    }

    @Override
    public void onDrawOver(Canvas canvas) {
        for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++) {
            // The colour is reset on every bar because the bias2 and bias3 branches leave the
            // paint set to their own colours.
            mPaint.setColor(mModel.colors[0]);
            // Requiring i >= bias1 puts both segment ends, i - 1 and i, at or past bias1 - 1.
            if (i >= mParam.bias1) {
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getY(bias1Values.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getY(bias1Values.get(i)), mPaint);
            }
            if (i >= mParam.bias2) {
                mPaint.setColor(mModel.colors[1]);
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getY(bias2Values.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getY(bias2Values.get(i)), mPaint);
            }
            if (i >= mParam.bias3) {
                mPaint.setColor(mModel.colors[2]);
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getY(bias3Values.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getY(bias3Values.get(i)), mPaint);
            }
        }
    }

    @Override
    public float onDrawText(Canvas canvas, float start, float preHeight) {
        // h is the line height. The baseline sits one line below preHeight, and h is returned so
        // the caller can stack the next row.
        float h = mPaint.descent() - mPaint.ascent();
        float x = start;
        float y = preHeight + h;

        mPaint.setColor(mModel.textColor);
        String text = String.format(Locale.CHINA, "BIAS(%d,%d,%d) ", mParam.bias1, mParam.bias2, mParam.bias3);
        x += drawText(canvas, text, x, y, mPaint);

        mPaint.setColor(mModel.colors[0]);
        text = String.format(Locale.CHINA, " BIAS1:%.3f ", bias1Values.get(mModel.index));
        x += drawText(canvas, text, x, y, mPaint);

        mPaint.setColor(mModel.colors[1]);
        text = String.format(Locale.CHINA, " BIAS2:%.3f ", bias2Values.get(mModel.index));
        x += drawText(canvas, text, x, y, mPaint);

        mPaint.setColor(mModel.colors[2]);
        text = String.format(Locale.CHINA, " BIAS3:%.3f ", bias3Values.get(mModel.index));
        drawText(canvas, text, x, y, mPaint);

        return h;
    }

    @Override
    @NonNull
    protected BIASParam createNewParam() {
        return new BIASParam();
    }

    /**
     * Returns the mean of the last bias closes ending at i, updated from the previous mean ma.
     * While i < bias the window still grows, so this is a running mean of all i + 1 closes.
     * Example with bias 3 and closes 10, 11, 12, 13: 10, then (10 + 11) / 2 = 10.5, then (10.5 × 2
     * + 12) / 3 = 11, then 11 + (13 − 10) / 3 = 12.
     */
    private static double calcMA(List<KLineData> datas, double ma, int bias, int i) {
        double curClosePrice = datas.get(i).close();
        if (i < bias) {
            return (ma * i + curClosePrice) / (i + 1);
        } else {
            double headClosePrice = datas.get(i - bias).close();
            return ma + (curClosePrice - headClosePrice) / bias;
        }
    }

    /**
     * Percentage distance of price from ma; price 12 against ma 10 gives (12 − 10) / 10 × 100 =
     * 20.
     */
    private static double calcBias(double ma, double price) {
        return (price - ma) / ma * 100;
    }

}
