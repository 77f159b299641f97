/*
 * Computes the psychological line for a K-line chart: for each bar, the share of the last period
 * bars whose close rose over the bar before, scaled to 0–100, plus a simple moving average of that
 * share over maPeriod bars. onDataChange rebuilds both series from mModel.data. onDataFooterChange
 * recomputes only the appended or changed tail, and header changes rebuild everything. Both lists
 * stay index-aligned with the data, so the range and drawing methods read them by bar index.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.indicator.params.PSYParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * PSY指标实现
 */
public class PSYIndicator extends Indicator<PSYParam> {

    /**
     * Holds one PSY value per bar. Index 0 holds 0 because that bar has no earlier close.
     */
    private List<Double> values = new ArrayList<>();
    /**
     * Moving average of values, one entry per bar. Entries before the first window hold 0.
     */
    private List<Double> maValues = new ArrayList<>();
    private Paint mPaint;

    PSYIndicator(@NonNull IndicatorGroup group, @NonNull PSYParam param) {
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
            //UP(前 N 期上涨天数)＝ N 日收盘价增大的天数
            //PSY(心理线) = UP/N * 100
            double upNum = 0;
            double psyVal = 0;
            double maPSYVal = 0;
            // Bar 0 has no previous close, so both series start with a 0 placeholder to keep
            // indices aligned with the data.
            values.add(0.0);//第0个
            maValues.add(0.0);
            for (int i = 1; i < size; i++) {
                //统计前N期PSY上涨天数
                if (isUp(i)) {
                    upNum++;
                }
                //超出N期的去掉
                if (i > mParam.period && isUp(i - mParam.period)) {
                    // Slides the counting window: once i passes period, the rise at i - period
                    // leaves it. With period 3 at i = 4, rises at bars 2, 3 and 4 stay and bar 1
                    // drops out.
                    upNum--;
                }
                //psy
                psyVal = upNum / mParam.period * 100;
                // upNum is a double, so the division above is real division. Two rises in a period
                // of 3 give 66.67.
                values.add(psyVal);
                //MAPSY
                maPSYVal += psyVal;
                // values[0] is 0 and is never summed, so the first average at i = maPeriod - 1
                // divides maPeriod - 1 real values by maPeriod. With maPeriod 2 it is PSY(1) / 2.
                if (i == mParam.maPeriod - 1) {
                    //第一个MA
                    maValues.add(maPSYVal / mParam.maPeriod);
                } else if (i >= mParam.maPeriod) {
                    //移动的MA
                    maPSYVal -= values.get(i - mParam.maPeriod);
                    maValues.add(maPSYVal / mParam.maPeriod);
                } else {
                    //之前的MA都为0
                    maValues.add(0.0);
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
        // count is the number of bars changed or appended at the end, so index is the first bar to
        // recompute. When index is close to the start, the windows would reach before the data, so
        // everything is rebuilt.
        int size = mModel.data.size();
        int index = size - count;
        if (index <= Math.max(mParam.period, mParam.maPeriod)) {
            onDataChange();
        } else {
            double upNum = 0;
            double add_data, maPSYVal;
            //upNum = 前N期的PSY上涨天数
            for (int i = index - mParam.period; i < index; i++) {
                // Counts rises in the period bars before index. The first of these drops out at i
                // = index, which leaves the window index - period + 1 .. index.
                if (isUp(i)) {
                    upNum++;
                }
            }
            for (int i = index; i < size; i++) {
                //统计
                if (isUp(i)) {
                    upNum++;//当期PSY上涨天数
                }
                if (isUp(i - mParam.period)) {
                    upNum--;//n期后去掉一个
                }
                // The next statement gets the previous window sum back as maValues[i - 1] *
                // maPeriod instead of keeping a running sum, so bar index - 1 must already be
                // cached.
                add_data = upNum / mParam.period * 100;
                //MAPSY
                maPSYVal = maValues.get(i - 1) *
                        mParam.maPeriod - values.get(i - mParam.maPeriod);//去掉最早的PSY
                maPSYVal += add_data;//加上新PSY
                maPSYVal /= mParam.maPeriod;
                // Bars past the cached length are appended. A redrawn last bar overwrites its
                // slot.
                if (i >= values.size()) {
                    //新加数据
                    values.add(add_data);
                    maValues.add(maPSYVal);
                } else {
                    //更新数据
                    values.set(i, add_data);
                    maValues.set(i, maPSYVal);
                }
            }
        }
    }

    /**
     * Widens the min and max already held in minMaxVal over the visible bars, skipping bars before
     * period - 1.
     */
    @Override
    public void calcMinMaxValue(double[] minMaxVal) {
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
            if (i >= mParam.period - 1) {
                minMaxVal[0] = Math.min(minMaxVal[0], values.get(i));
                minMaxVal[0] = Math.min(minMaxVal[0], maValues.get(i));
                minMaxVal[1] = Math.max(minMaxVal[1], values.get(i));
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

        // Each step joins bar i - 1 to bar i, so the loop starts one past the first visible bar.
        for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++) {
            if (i >= mParam.period) {
                mPaint.setColor(mModel.colors[0]);
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getY(values.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getY(values.get(i)), mPaint);
                mPaint.setColor(mModel.colors[1]);
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getY(maValues.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getY(maValues.get(i)), mPaint);
            }
        }
    }

    /**
     * Draws the label and the selected bar's PSY and MAPSY side by side, advancing x by each drawn
     * width, and returns the row height.
     */
    @Override
    public float onDrawText(Canvas canvas, float x, float y) {
        float h = mPaint.descent() - mPaint.ascent();
        String text;
        mPaint.setColor(mModel.textColor);
        text = String.format(Locale.CHINA, "PSY(%d,%d) ", mParam.period, mParam.maPeriod);
        x += drawText(canvas, text, x, y + h, mPaint);
        mPaint.setColor(mModel.colors[0]);
        text = String.format(Locale.CHINA, " PSY:%.3f ", values.get(mModel.index));
        x += drawText(canvas, text, x, y + h, mPaint);
        mPaint.setColor(mModel.colors[1]);
        text = String.format(Locale.CHINA, " MAPSY:%.3f ", maValues.get(mModel.index));
        drawText(canvas, text, x, y + h, mPaint);
        return h;
    }

    @NonNull
    @Override
    protected PSYParam createNewParam() {
        return new PSYParam();
    }

    /**
     * 判断上涨
     */
    private boolean isUp(int i) {
        // Bar 0 never counts as rising, so isUp(0) does not read index -1.
        return i != 0 && mModel.data.get(i).close() > mModel.data.get(i - 1).close();
    }

}
