/*
 * Draws a volume panel: one filled bar per candle from zero up to its volume, plus one moving
 * average of volume for each period in the parameter's n list. values holds one list per period,
 * in the same order as mParam.n, with one entry per data index. onDataChange rebuilds these lists,
 * and onDataFooterChange extends them when bars are appended. The owning group gets the visible
 * range from calcMinMaxValue, then draws bars in onDraw, average lines in onDrawOver, and labels
 * in onDrawText and drawOverGraduation.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.KLineData;
import com.elteto.view.quatation.kline.Utils;
import com.elteto.view.quatation.kline.indicator.params.VOLParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VOLIndicator extends Indicator<VOLParam>
{
    /**
     * One average series per period, index-aligned with both mParam.n and the data list; it must
     * exist before the constructor calls onDataChange.
     */
    private final List<List<Double>> values;

    private final Paint mUpPaint;

    private final Paint mDownPaint;

    private final Paint mPaint;

    private final Path mPath;

    private final Path mPath2;

    VOLIndicator(@NonNull IndicatorGroup group, VOLParam param)
    {
        super(group, param);
        values = new ArrayList<>();
        if (!mModel.data.isEmpty()) onDataChange();

        mUpPaint = new Paint();
        mUpPaint.setColor(mModel.colorUp);
        mUpPaint.setStyle(Paint.Style.FILL);
        mDownPaint = new Paint(mUpPaint);
        mDownPaint.setColor(mModel.colorDown);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setTextSize(mModel.textSize);

        // Arrow marker for drawOverGraduation. Its tip is at (1, 0), its arms reach back to x=7 at
        // y=±5, and its shaft runs from the tip to x=11. Everything is centred on y=0, so an
        // offset places the arrow on a value.
        mPath = new Path();
        mPath.moveTo(7, -5);
        mPath.rLineTo(-6, 5);
        mPath.rLineTo(6, 5);
        mPath.rMoveTo(-6, -5);
        mPath.rLineTo(10, 0);

        // Scratch copy reset from mPath and shifted on each draw, so mPath itself stays at the
        // origin.
        mPath2 = new Path();
    }

    @Override
    public void onDataChange()
    {
        values.clear();
        if (!mModel.data.isEmpty())
            for (int n : mParam.n)
                addVolumeMa(n);
    }

    @Override
    public void onDataHeaderChange(int footer)
    {
        onDataChange();
    }

    @Override
    public void onDataFooterChange(int count)
    {
        int len = mModel.data.size();
        // footer is the first appended index; for example, 100 bars with 3 new gives footer 97.
        int footer = len - count;
        int max = -1;
        for (int n : mParam.n)
            max = Math.max(max, n);
        // The rolling update reads the volume at j - n and a full-window average at j - 1. Both
        // hold only once footer exceeds the longest period; otherwise every series is rebuilt.
        if (footer <= max)
            onDataChange();
        else
            for (int i = 0; i < mParam.n.size(); i++)
            {
                List<Double> ma = values.get(i);
                int n = mParam.n.get(i);
                for (int j = footer; j < len; j++)
                {
                    // Slides the window by one bar. For n=5, ma[j-1]=100, volume[j-5]=50 and
                    // volume[j]=150 give (500 - 50 + 150) / 5 = 120. j ascends, so ma[j-1] is
                    // already current.
                    double val = (ma.get(j - 1) * n
                            - mModel.data.get(j - n).volume()
                            + mModel.data.get(j).volume()) / n;
                    if (j >= ma.size())
                        ma.add(val);
                    else
                        ma.set(j, val);
                }
            }
    }

    @Override
    public void calcMinMaxValue(double[] minMaxVal)
    {
        // Bars rise from zero, so the lower bound is pulled down to at least 0.
        minMaxVal[0] = Math.min(minMaxVal[0], 0);
        // Only the visible window sIndex..sIndex+sCount-1 widens the upper bound, and both raw
        // volume and every average count.
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++)
        {
            minMaxVal[1] = Math.max(minMaxVal[1],
                    mModel.data.get(i).volume());
            for (List<Double> value : values)
                minMaxVal[1] = Math.max(minMaxVal[1], value.get(i));
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++)
        {
            KLineData d = mModel.data.get(i);
            // Each bar spans the candle from x offset -1 to +1 and from its volume down to zero. A
            // close equal to the open is painted as down.
            canvas.drawRect(mModel.getX(i, -1),
                    mGroup.getY(d.volume()),
                    mModel.getX(i, 1),
                    mGroup.getY(0),
                    d.close() > d.open() ? mUpPaint : mDownPaint);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas)
    {
        // Starts one past sIndex so each segment joins two visible points. Colours cycle when
        // there are more periods than colours.
        for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++)
        {
            for (int j = 0; j < values.size(); j++)
            {
                mPaint.setColor(mModel.colors[j % mModel.colors.length]);
                List<Double> value = values.get(j);
                canvas.drawLine(
                        mModel.getX(i - 1, 0),
                        mGroup.getY(value.get(i - 1)),
                        mModel.getX(i, 0),
                        mGroup.getY(value.get(i)),
                        mPaint);
            }
        }
    }

    @Override
    public float onDrawText(Canvas canvas, float x, float y)
    {
        float height = mPaint.descent() - mPaint.ascent();
        mPaint.setColor(mModel.textColor);
        String text;
        // With periods 5 and 10 the header reads 量(5,10): followed by the selected bar's volume.
        if (mParam.n.isEmpty())
            text = String.format(Locale.getDefault(),
                    "量:%.2f ", mModel.data.get(mModel.index).volume());
        else
        {
            StringBuilder format = new StringBuilder();
            format.append("量(");
            for (int n : mParam.n)
                format.append(n).append(",");
            // Drops the trailing comma left by the loop.
            format.delete(format.length() - 1, format.length());
            format.append("):%.2f ");
            text = String.format(Locale.getDefault(),
                    format.toString(), mModel.data.get(mModel.index).volume());
        }
        canvas.drawText(text, x, y + height, mPaint);
        float left = x + mPaint.measureText(text);
        float top = y + height;
        for (int i = 0; i < mParam.n.size(); i++)
        {
            mPaint.setColor(mModel.colors[i % mModel.colors.length]);
            text = " MAVOL" + mParam.n.get(i)
                    + ":" + String.format(Locale.getDefault(), "%.2f ", values.get(i).get(mModel.index));
            float tw = mPaint.measureText(text);
            // Wraps to a new row when a label would pass the group's right edge.
            if (left + tw > mGroup.mRectF.right)
            {
                left = x;
                top += height;
            }
            canvas.drawText(text, left, top, mPaint);
            left += tw;
        }
        // Height consumed: one text height per row drawn.
        return top - y;
    }

    @Override
    public void drawOverGraduation(Canvas canvas, float l, float t, float r, float b)
    {
        // Uses the newest bar's volume, not the selected bar's, clamped to the group's range so
        // the arrow stays inside the panel.
        double volume = mModel.data.get(mModel.data.size() - 1).volume();
        float y = mGroup.getY(Math.max(mGroup.minMaxVal[0],
                Math.min(mGroup.minMaxVal[1], volume)));
        mPaint.setColor(mModel.colorAccent());
        mPath2.set(mPath);
        mPath2.offset(l, y);
        canvas.drawPath(mPath2, mPaint);
        // Subtracting half of descent plus ascent centres the text on the arrow; x = l + 13 starts
        // it just past the shaft end at 11.
        y -= mPaint.descent() / 2 + mPaint.ascent() / 2;
        canvas.drawText(Utils.format03(volume), l + 13, (int) y, mPaint);
    }


    @Override
    @NonNull
    protected VOLParam createNewParam()
    {
        return new VOLParam();
    }

    /**
     * 添加成交量均线
     *
     * @param n 均线周期
     */
    private void addVolumeMa(int n)
    {
        // Early indices average fewer bars: for n=5 at i=2, the sum of volumes 0..2 is divided by
        // 3.
        List<Double> val = new ArrayList<>();
        for (int i = 0; i < mModel.data.size(); i++)
        {
            double sum = 0;
            for (int k = 0; k < n; k++)
            {
                if (i - k >= 0)
                    sum += mModel.data.get(i - k).volume();
            }
            val.add(sum / Math.min(i + 1, n));
        }
        values.add(val);
    }
}
