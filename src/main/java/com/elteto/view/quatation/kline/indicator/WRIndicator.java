/*
 * Computes two Williams %R series, for periods wr1 and wr2, and draws each as a line that
 * visibleArray can hide. Each value depends only on raw bars: the highest high and lowest low that
 * findMaxValues finds in its window, and the bar's close. onDataChange fills both lists for every
 * index, and onDataFooterChange recomputes only appended indices. The drawing methods read the
 * visible window sIndex..sIndex+sCount-1.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.KLineData;
import com.elteto.view.quatation.kline.indicator.params.WRParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WRIndicator extends Indicator<WRParam>
{
    /**
     * Both lists are index-aligned with the data and are grown together.
     */
    private List<Double> wr1Values;
    private List<Double> wr2Values;

    private Paint mPaint;

    WRIndicator(@NonNull IndicatorGroup group, @NonNull WRParam param)
    {
        super(group, param);
        wr1Values = new ArrayList<>();
        wr2Values = new ArrayList<>();
        if (!mModel.data.isEmpty()) onDataChange();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mModel.textSize);
    }

    @Override
    public void onDataChange()
    {
        wr1Values.clear();
        wr2Values.clear();
        if (!mModel.data.isEmpty())
        {
            int i, size = mModel.data.size();
            double max[];
            for (i = 0; i < size; i++)
            {
                max = findMaxValues(mModel.data, mParam.wr1, i);
                wr1Values.add(calcWR(max, mModel.data.get(i).close()));
                max = findMaxValues(mModel.data, mParam.wr2, i);
                wr2Values.add(calcWR(max, mModel.data.get(i).close()));
            }
        }
    }

    private double calcWR(double[] max, double val)
    {
        // A flat window, where high equals low, would divide by zero, so it yields 0. Example:
        // high 12, low 8 and close 9 give (12 - 9) / 4 * 100 = 75.
        double diff = max[0] - max[1];
        if (diff != 0)
            return (max[0] - val) / diff * 100;
        else
            return 0;
    }

    @Override
    public void onDataHeaderChange(int footer)
    {
        // Recomputes both series from scratch rather than adjusting existing entries.
        onDataChange();
    }

    @Override
    public void onDataFooterChange(int count)
    {
        double[] max;
        int i, size = mModel.data.size();
        int footer = size - count;
        // No running state is kept, so each appended index is computed from the data alone.
        // Entries past the current end are added; earlier ones are overwritten.
        for (i = footer; i < size; i++)
        {
            max = findMaxValues(mModel.data, mParam.wr1, i);
            double m1 = calcWR(max, mModel.data.get(i).close());
            max = findMaxValues(mModel.data, mParam.wr2, i);
            double m2 = calcWR(max, mModel.data.get(i).close());
            if (i >= wr1Values.size())
            {
                wr1Values.add(m1);
                wr2Values.add(m2);
            }
            else
            {
                wr1Values.set(i, m1);
                wr2Values.set(i, m2);
            }
        }
    }

    @Override
    public void calcMinMaxValue(double[] minMaxVal)
    {
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++)
        {
            // Both series widen the range even when one is hidden.
            minMaxVal[0] = Math.min(minMaxVal[0], wr1Values.get(i));
            minMaxVal[0] = Math.min(minMaxVal[0], wr2Values.get(i));
            minMaxVal[1] = Math.max(minMaxVal[1], wr1Values.get(i));
            minMaxVal[1] = Math.max(minMaxVal[1], wr2Values.get(i));
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {

    }

    @Override
    public void onDrawOver(Canvas canvas)
    {
        if (mParam.visibleArray[0])
        {
            mPaint.setColor(mModel.colors[0]);
            // Starts at sIndex+1 so each segment joins two visible points.
            for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++)
                canvas.drawLine(
                        mModel.getX(i - 1, 0),
                        mGroup.getY(wr1Values.get(i - 1)),
                        mModel.getX(i, 0),
                        mGroup.getY(wr1Values.get(i)),
                        mPaint);
        }
        if (mParam.visibleArray[1])
        {
            mPaint.setColor(mModel.colors[1]);
            for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++)
                canvas.drawLine(
                        mModel.getX(i - 1, 0),
                        mGroup.getY(wr2Values.get(i - 1)),
                        mModel.getX(i, 0),
                        mGroup.getY(wr2Values.get(i)),
                        mPaint);
        }
    }

    @Override
    public float onDrawText(Canvas canvas, float x, float y)
    {
        float height = mPaint.descent() - mPaint.ascent();
        mPaint.setColor(mModel.textColor);
        String text = String.format(Locale.CHINA, "WR(%d,%d) ", mParam.wr1, mParam.wr2);
        x += drawText(canvas, text, x, y + height, mPaint);
        if (mParam.visibleArray[0])
        {
            mPaint.setColor(mModel.colors[0]);
            text = String.format(Locale.CHINA, " WR1:%.3f ", wr1Values.get(mModel.index));
            // x advances past WR1, so WR2 follows whichever labels were drawn before it.
            x += drawText(canvas, text, x, y + height, mPaint);
        }
        if (mParam.visibleArray[1])
        {
            mPaint.setColor(mModel.colors[1]);
            text = String.format(Locale.CHINA, " WR2:%.3f ", wr2Values.get(mModel.index));
            drawText(canvas, text, x, y + height, mPaint);
        }
        // Everything sits on one row, so one text height is returned.
        return height;
    }

    @Override
    @NonNull
    protected WRParam createNewParam()
    {
        return new WRParam();
    }

    /**
     * 求最大值和最小值
     *
     * @param data  数据
     * @param n     几日
     * @param index 位置
     * @return 数组double[], 最大值和最小值
     */
    public static double[] findMaxValues(List<KLineData> data, int n, int index)
    {
        // The extreme starting values are replaced by the first bar scanned; the result is
        // {highest high, lowest low}.
        double[] maxVal = {-Double.MAX_VALUE, Double.MAX_VALUE};
        // Near the start the window is clipped at index 0, so fewer than n bars are scanned; for
        // example, n=14 at index 3 scans bars 0..3.
        int start = Math.max(0, index - n + 1);
        for (int i = start; i <= index; i++)
        {
            KLineData item = data.get(i);
            maxVal[0] = Math.max(maxVal[0], item.high());
            maxVal[1] = Math.min(maxVal[1], item.low());
        }
        return maxVal;
    }
}
