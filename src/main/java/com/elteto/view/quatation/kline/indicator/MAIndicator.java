/*
 * Computes one simple moving average of closing prices for each period in mParam.n and draws each
 * as a line over the visible bars, with a wrapping legend of current values. Full rebuilds go
 * through ma(). Tail changes slide each existing average window forward, but only once every
 * changed bar lies beyond the longest period.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.elteto.common.util.DisplayUtil;
import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.Utils;
import com.elteto.view.quatation.kline.indicator.params.MAParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MAIndicator extends Indicator<MAParam> {

    /**
     * One list per entry of mParam.n, in the same order, each parallel to mModel.data.
     */
    private final List<List<Double>> values = new ArrayList<>();
    private final Paint mPaint;

    MAIndicator(@NonNull IndicatorGroup group, MAParam param) {
        super(group, param);
        if (!mModel.data.isEmpty()) onDataChange();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mModel.textSize);
    }

    @Override
    public void onDataChange() {
        values.clear();
        if (!mModel.data.isEmpty()) {
            for (int n : mParam.n) {
                ma(n);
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
        int startPosition = size - count;
        int maxN = -1;
        for (int n : mParam.n) maxN = Math.max(maxN, n);
        // Bars before index n average fewer than n closes (see ma), so the sliding update only
        // holds when the changed bars all lie past the longest period; otherwise everything is
        // rebuilt.
        if (startPosition <= maxN) {
            onDataChange();
        } else {
            for (int index = 0; index < mParam.n.size(); index++) {
                int n = mParam.n.get(index);
                List<Double> valueList = values.get(index);
                for (int j = startPosition; j < size; j++) {
                    // Slides the n-bar window by one bar, dropping close[j-n] and adding close[j].
                    // For n=3, a previous average of 10 over closes 9, 10, 11 and a new close of
                    // 14 give (30 - 9 + 14) / 3 ≈ 11.67.
                    double value = (valueList.get(j - 1) * n - mModel.data.get(j - n).close() + mModel.data.get(j).close()) / n;
                    if (j >= valueList.size()) {
                        valueList.add(value);
                    } else {
                        valueList.set(j, value);
                    }
                }
            }
        }
    }

    @Override
    public void calcMinMaxValue(double[] minMaxVal) {
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
            for (List<Double> val : values) {
                minMaxVal[0] = Math.min(minMaxVal[0], val.get(i) * mModel.exchangeRate);
                minMaxVal[1] = Math.max(minMaxVal[1], val.get(i) * mModel.exchangeRate);
            }
        }
    }

    /**
     * Moving averages are only lines drawn in onDrawOver, so nothing is drawn beneath them.
     */
    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public void onDrawOver(Canvas canvas) {
        for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++) {
            for (int j = 0; j < values.size(); j++) {
                // Colors cycle through mModel.colors, so when there are more periods than colors,
                // the colors repeat.
                mPaint.setColor(mModel.colors[j % mModel.colors.length]);
                List<Double> value = values.get(j);
                canvas.drawLine(
                        (float) mModel.getX(i - 1, 0), (float) mGroup.getYWithRate(value.get(i - 1)),
                        (float) mModel.getX(i, 0), (float) mGroup.getYWithRate(value.get(i)),
                        mPaint
                );
            }
        }
    }

    @Override
    public float onDrawText(Canvas canvas, float startX, float startY) {
        float textHeight = mPaint.descent() - mPaint.ascent();
        float beginX = startX, beginY = startY + textHeight;
        float noticeWidth = DisplayUtil.dp2px(3.5f);
        for (int i = 0; i < mParam.n.size(); i++) {
            mPaint.setColor(mModel.colors[i % mModel.colors.length]);
            String text = " MA" + mParam.n.get(i) + ":" + String.format(Locale.getDefault(), "%s  ", Utils.format02(values.get(i).get(mModel.index) * mModel.exchangeRate));
            float width = mPaint.measureText(text);
            // Starts a new row at startX when the label plus its dot would pass the right edge of
            // the group's rectangle.
            if (beginX + width + noticeWidth > mGroup.mRectF.right) {
                // 超过边界
                beginX = startX;
                beginY += textHeight;
            }
            // Draws a dot of diameter noticeWidth (3.5dp) before the label. Because ascent is
            // negative, adding half of it lifts the dot toward the middle of the text.
            canvas.drawCircle(beginX + noticeWidth * 0.5f, beginY + mPaint.ascent() * 0.5f + noticeWidth * 0.25f, noticeWidth * 0.5f, mPaint);
            beginX += noticeWidth;
            canvas.drawText(text, beginX, beginY, mPaint);
            beginX += width;
        }
        // Returns the total height of all rows drawn: one row gives textHeight, and wrapping to a
        // second row gives twice that.
        return beginY - startY;
    }

    @NonNull
    @Override
    protected MAParam createNewParam() {
        return new MAParam();
    }

    private void ma(int n) {
        List<Double> value = new ArrayList<>();
        // For i below n-1, only i+1 closes exist, so the divisor is min(i+1, n); for example, with
        // n=5 at i=2, closes 0 to 2 are summed and divided by 3.
        for (int i = 0; i < mModel.data.size(); i++) {
            double sum = 0;
            for (int j = 0; j < n; j++) {
                if (i - j >= 0) sum += mModel.data.get(i - j).close();
            }
            value.add(sum / Math.min(i + 1, n));
        }
        values.add(value);
    }
}
