/*
 * Computes the rate of change for a K-line chart: each bar's percentage change of close against
 * the close period bars earlier, plus a simple moving average of those values over maPeriod bars.
 * onDataChange rebuilds both index-aligned lists, and onDataFooterChange recomputes only the
 * appended or changed tail from a running window sum. Header changes rebuild everything. The
 * drawing methods read the lists by bar index and show only the lines flagged in visibleArray.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.indicator.params.ROCParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * ROC 实现
 */
public class ROCIndicator extends Indicator<ROCParam> {

    /**
     * Holds one ROC per bar. The first period entries are 0 placeholders.
     */
    private List<Double> values = new ArrayList<>();
    private List<Double> maValues = new ArrayList<>();
    private Paint mPaint;

    ROCIndicator(@NonNull IndicatorGroup group, @NonNull ROCParam param) {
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
        maValues.clear();
        if (!mModel.data.isEmpty()) {
            int size = mModel.data.size();
            double sum = 0;
            double preData;
            for (int i = 0; i < size; i++) {
                // Bars 0 .. period - 1 have no close period bars back, so they hold 0 in both
                // lists.
                if (i <= mParam.period - 1) {
                    values.add(0.0);
                    maValues.add(0.0);
                } else {
                    //N日前的数据
                    preData = mModel.data.get(i - mParam.period).close();
                    //ROC=(C-CN)/CN × 100
                    values.add((mModel.data.get(i).close() - preData) / preData * 100);

                    //统计MA
                    sum += values.get(i);
                    // sum starts collecting at bar period. The first average subtracts
                    // values[period - 1], which is a 0 placeholder, so it covers exactly maPeriod
                    // real values. With period 12 and maPeriod 6, that first average is at bar 17
                    // and covers bars 12 to 17.
                    if (i >= mParam.period + mParam.maPeriod - 1) {
                        //去掉前面的数据
                        sum -= values.get(i - mParam.maPeriod);
                        maValues.add(sum / mParam.maPeriod);
                    } else {
                        maValues.add(0.0);
                    }
                }
            }
        }
    }

    @Override
    public void onDataHeaderChange(int count) {
        //直接重算
        onDataChange();
    }

    @Override
    public void onDataFooterChange(int count) {
        int size = mModel.data.size();
        int index = size - count;
        // Below this index the window before the tail would reach into placeholders, or the first
        // average would not yet be formed, so a full rebuild is used.
        if (index < mParam.period + mParam.maPeriod) {
            onDataChange();
        } else {
            double rocVal, sum = 0, preData;
            //累计ma的值
            for (int i = index - mParam.maPeriod; i < index; i++) {
                // Rebuilds the window sum from the cached values just before the changed tail, so
                // those values must be current.
                sum += values.get(i);
            }
            //更新变化的数据
            for (int i = index; i < size; i++) {
                //ROC = (C-CN)/CN × 100
                preData = mModel.data.get(i - mParam.period).close();
                // With period 12, a close of 110 against 100 twelve bars earlier gives 10.0. Under
                // double arithmetic, a zero earlier close gives an infinite or NaN value.
                rocVal = (mModel.data.get(i).close() - preData) / preData * 100;
                if (i >= values.size()) {
                    values.add(rocVal);
                } else {
                    values.set(i, rocVal);
                }
                // Adds the new value and drops the one maPeriod bars back, so sum covers bars i -
                // maPeriod + 1 .. i.
                sum += values.get(i);
                sum -= values.get(i - mParam.maPeriod);
                if (i >= maValues.size()) {
                    maValues.add(sum / mParam.maPeriod);
                } else {
                    maValues.set(i, sum / mParam.maPeriod);
                }
            }
        }
    }

    /**
     * Widens minMaxVal in place over the visible bars. Each threshold is one bar before that
     * line's first computed value, so that bar's 0 placeholder is included in the range.
     */
    @Override
    public void calcMinMaxValue(double[] minMaxVal) {
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
            if (i >= mParam.period - 1) {
                minMaxVal[0] = Math.min(minMaxVal[0], values.get(i));
                minMaxVal[1] = Math.max(minMaxVal[1], values.get(i));
            }
            if (i >= mParam.period + mParam.maPeriod - 1 - 1) {
                minMaxVal[0] = Math.min(minMaxVal[0], maValues.get(i));
                minMaxVal[1] = Math.max(minMaxVal[1], maValues.get(i));
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
       //线条在onDrawOver中绘制
    }

    @Override
    public void onDrawOver(Canvas canvas) {
        int s = mModel.sIndex + 1;
        if (mParam.visibleArray[0]) {
            mPaint.setColor(mModel.colors[0]);
            // Segments join bar i - 1 to bar i, so starting at period links the last 0 placeholder
            // to the first ROC value. The MA loop below does the same at its own start.
            for (int i = Math.max(s, mParam.period); i < mModel.sIndex + mModel.sCount; i++) {
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getY(values.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getY(values.get(i)), mPaint);
            }
        }
        if (mParam.visibleArray[1]) {
            mPaint.setColor(mModel.colors[1]);
            for (int i = Math.max(s, mParam.period + mParam.maPeriod - 1); i < mModel.sIndex + mModel.sCount; i++) {
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getY(maValues.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getY(maValues.get(i)), mPaint);
            }
        }
    }

    /**
     * Draws the label and the selected bar's visible values from left to right, advancing x by
     * each drawn width, and returns the line height.
     */
    @Override
    public float onDrawText(Canvas canvas, float x, float y) {
        float h = mPaint.descent() - mPaint.ascent();
        String text;
        mPaint.setColor(mModel.textColor);
        text = String.format(Locale.CHINA, "ROC(%d,%d) ", mParam.period, mParam.maPeriod);
        x += drawText(canvas, text, x, y + h, mPaint);
        if (mParam.visibleArray[0]) {
            mPaint.setColor(mModel.colors[0]);
            text = String.format(Locale.CHINA, " ROC:%.3f ", values.get(mModel.index));
            x += drawText(canvas, text, x, y + h, mPaint);
        }
        if (mParam.visibleArray[1]) {
            mPaint.setColor(mModel.colors[1]);
            text = String.format(Locale.CHINA, " MAROC:%.3f ", maValues.get(mModel.index));
            drawText(canvas, text, x, y + h, mPaint);
        }
        return h;
    }

    @NonNull
    @Override
    protected ROCParam createNewParam() {
        return new ROCParam();
    }

}
