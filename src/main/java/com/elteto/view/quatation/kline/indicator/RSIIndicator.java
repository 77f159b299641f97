/*
 * Computes three relative strength index lines, with periods rsi1, rsi2 and rsi3, for a K-line
 * chart. For each bar it stores the rise and the fall of the close against the previous bar in
 * uValues and dValues. It then derives each RSI from simple means of those values over the last n
 * bars through calcRSI and calcMa. onDataChange rebuilds all five lists, onDataFooterChange
 * recalculates or appends only the tail, and header changes rebuild everything. All lists are
 * index-aligned with the data, and the drawing methods read them by bar index, showing only the
 * lines flagged in visibleArray.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.indicator.params.RSIParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * RSI指标实现
 */
public class RSIIndicator extends Indicator<RSIParam> {

    //缓存
    private List<Double> rsi1Values = new ArrayList<>();
    private List<Double> rsi2Values = new ArrayList<>();
    private List<Double> rsi3Values = new ArrayList<>();
    /**
     * Per-bar gain and loss of the close. At most one of the two is non-zero for a bar.
     */
    private List<Double> uValues = new ArrayList<>();
    private List<Double> dValues = new ArrayList<>();
    private Paint mPaint;

    RSIIndicator(@NonNull IndicatorGroup group, @NonNull RSIParam param) {
        super(group, param);
        if (!mModel.data.isEmpty()) {
            onDataChange();
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mModel.textSize);
    }

    @Override
    public void onDataChange() {
        rsi1Values.clear();
        rsi2Values.clear();
        rsi3Values.clear();
        if (!mModel.data.isEmpty()) {
            uValues.clear();
            dValues.clear();
            int size = mModel.data.size();
            //U 上涨幅度, D 下跌幅度, C 收盘价
            //U = C(N) - C(N-1) 当 U>0 否则 U = 0
            //D = C(N-1) - C(N) 当 D>0 否则 D = 0
            //calc u、d
            uValues.add(0.0);
            dValues.add(0.0);
            rsi1Values.add(0.0);
            rsi2Values.add(0.0);
            rsi3Values.add(0.0);
            // Bar 0 has no previous close, so each list gets a 0 placeholder above and the loop
            // starts at 1.
            for (int i = 1; i < size; i++) {
                // A rise of 2 gives u 2 and d 0, a fall of 2 gives u 0 and d 2, and an unchanged
                // close gives 0 for both.
                uValues.add(Math.max(mModel.data.get(i).close() - mModel.data.get(i - 1).close(), 0.0));
                dValues.add(Math.max(mModel.data.get(i - 1).close() - mModel.data.get(i).close(), 0.0));
                // The u and d values for bar i must be appended first, because calcRSI reads up to
                // index i.
                rsi1Values.add(calcRSI(uValues, dValues, mParam.rsi1, i));
                rsi2Values.add(calcRSI(uValues, dValues, mParam.rsi2, i));
                rsi3Values.add(calcRSI(uValues, dValues, mParam.rsi3, i));
            }
        }
    }

    @Override
    public void onDataHeaderChange(int count) {
        //直接重算
        onDataChange();
    }

    /**
     * Walks the changed tail in order, so each bar's u and d are in place before its RSI is read.
     * index must be at least 1, because the previous close is read.
     */
    @Override
    public void onDataFooterChange(int count) {
        int size = mModel.data.size();
        int index = size - count;
        for (int i = index; i < size; i++) {
            // Bars already cached are overwritten and bars beyond the cached length are appended.
            // This assumes uValues and dValues are as long as rsi1Values.
            if (i <= rsi1Values.size() - 1) {//仅更新变化的
                uValues.set(i, Math.max(mModel.data.get(i).close() - mModel.data.get(i - 1).close(), 0.0));
                dValues.set(i, Math.max(mModel.data.get(i - 1).close() - mModel.data.get(i).close(), 0.0));
                rsi1Values.set(i, calcRSI(uValues, dValues, mParam.rsi1, i));
                rsi2Values.set(i, calcRSI(uValues, dValues, mParam.rsi2, i));
                rsi3Values.set(i, calcRSI(uValues, dValues, mParam.rsi3, i));
            } else {
                uValues.add(Math.max(mModel.data.get(i).close() - mModel.data.get(i - 1).close(), 0.0));
                dValues.add(Math.max(mModel.data.get(i - 1).close() - mModel.data.get(i).close(), 0.0));
                rsi1Values.add(calcRSI(uValues, dValues, mParam.rsi1, i));
                rsi2Values.add(calcRSI(uValues, dValues, mParam.rsi2, i));
                rsi3Values.add(calcRSI(uValues, dValues, mParam.rsi3, i));
            }
        }
    }

    /**
     * Widens minMaxVal in place over the visible bars, taking each line into account from bar rsiN
     * - 1 onward.
     */
    @Override
    public void calcMinMaxValue(double[] minMaxVal) {
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
            if (i >= mParam.rsi1 - 1) {
                minMaxVal[0] = Math.min(minMaxVal[0], rsi1Values.get(i));
                minMaxVal[1] = Math.max(minMaxVal[1], rsi1Values.get(i));
            }
            if (i >= mParam.rsi2 - 1) {
                minMaxVal[0] = Math.min(minMaxVal[0], rsi2Values.get(i));
                minMaxVal[1] = Math.max(minMaxVal[1], rsi2Values.get(i));
            }
            if (i >= mParam.rsi3 - 1) {
                minMaxVal[0] = Math.min(minMaxVal[0], rsi3Values.get(i));
                minMaxVal[1] = Math.max(minMaxVal[1], rsi3Values.get(i));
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
            // Each segment joins bar i - 1 to bar i, so each line is drawn from bar rsiN onward
            // and never from before the first visible bar.
            for (int i = Math.max(s, mParam.rsi1); i < mModel.sIndex + mModel.sCount; i++) {
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getY(rsi1Values.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getY(rsi1Values.get(i)), mPaint);
            }
        }
        if (mParam.visibleArray[1]) {
            mPaint.setColor(mModel.colors[1]);
            for (int i = Math.max(s, mParam.rsi2); i < mModel.sIndex + mModel.sCount; i++) {
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getY(rsi2Values.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getY(rsi2Values.get(i)), mPaint);
            }
        }
        if (mParam.visibleArray[2]) {
            mPaint.setColor(mModel.colors[2]);
            for (int i = Math.max(s, mParam.rsi3); i < mModel.sIndex + mModel.sCount; i++) {
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getY(rsi3Values.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getY(rsi3Values.get(i)), mPaint);
            }
        }
    }

    /**
     * Draws the label and the selected bar's visible RSI values in one row, advancing x by each
     * drawn width, and returns the row height.
     */
    @Override
    public float onDrawText(Canvas canvas, float x, float y) {
        float h = mPaint.descent() - mPaint.ascent();
        String text;
        mPaint.setColor(mModel.textColor);
        text = String.format(Locale.CHINA, "RSI(%d,%d,%d) ", mParam.rsi1, mParam.rsi2, mParam.rsi3);
        x += drawText(canvas, text, x, y + h, mPaint);
        if (mParam.visibleArray[0]) {
            mPaint.setColor(mModel.colors[0]);
            text = String.format(Locale.CHINA, " RSI1:%.3f ", rsi1Values.get(mModel.index));
            x += drawText(canvas, text, x, y + h, mPaint);
        }
        if (mParam.visibleArray[1]) {
            mPaint.setColor(mModel.colors[1]);
            text = String.format(Locale.CHINA, " RSI2:%.3f ", rsi2Values.get(mModel.index));
            x += drawText(canvas, text, x, y + h, mPaint);
        }
        if (mParam.visibleArray[2]) {
            mPaint.setColor(mModel.colors[2]);
            text = String.format(Locale.CHINA, " RSI3:%.3f ", rsi3Values.get(mModel.index));
            drawText(canvas, text, x, y + h, mPaint);
        }
        return h;
    }

    @NonNull
    @Override
    protected RSIParam createNewParam() {
        return new RSIParam();
    }

    /**
     * Computes RSI = mean gain / (mean gain + mean loss) * 100 over the last n bars. With a mean
     * gain of 2 and a mean loss of 1, it is 66.67. A window with no movement returns 0 instead of
     * dividing by zero.
     */
    private static double calcRSI(List<Double> uList, List<Double> dList, int n, int toIndex) {
        double US = calcMa(uList, n, toIndex);
        double DS = calcMa(dList, n, toIndex);
        return (US == 0 && DS == 0) ? 0 : US / (US + DS) * 100;
    }

    /**
     * Takes the simple mean of l over indices toIndex - n + 1 .. toIndex, clipped at 0, so early
     * bars average fewer items. For example, toIndex 2 with n 6 averages indices 0 to 2 and
     * divides by 3. The placeholder at index 0 counts as a zero item.
     */
    private static double calcMa(List<Double> l, int n, int toIndex) {
        int from = Math.max(0, toIndex - n + 1);
        int count = toIndex - from + 1;
        double m = 0;
        for (int i = from; i <= toIndex; i++) {
            m += l.get(i);
        }
        return m / count;
    }

}
