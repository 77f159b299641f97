/*
 * Computes and draws the VR volume ratio and its moving average as two lines. Each bar's volume is
 * classed as up, down or flat by comparing its close with the previous close. VR over a window is
 * (up + flat/2) / (down + flat/2) * 100. values and maValues are index-aligned with the data and
 * hold 0.0 at index 0. onDataChange fills both with running sums, onDataFooterChange extends them
 * for appended bars, and the drawing methods read only the visible window.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.KLineData;
import com.elteto.view.quatation.kline.indicator.params.VRParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VRIndicator extends Indicator<VRParam>
{
    private List<Double> values;

    private List<Double> maValues;

    private Paint mPaint;

    VRIndicator(@NonNull IndicatorGroup group, @NonNull VRParam param)
    {
        super(group, param);
        values = new ArrayList<>();
        maValues = new ArrayList<>();
        if (!mModel.data.isEmpty()) onDataChange();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mModel.textSize);
    }

    @Override
    public void onDataChange()
    {
        values.clear();
        maValues.clear();
        if (!mModel.data.isEmpty())
        {
            final int len = mModel.data.size();
            // Index 0 has no previous close to classify against, so it is left out of the sums.
            double avs = 0;
            double bvs = 0;
            double cvs = 0;
            // Placeholders keep both lists aligned with the data indices.
            values.add(0.0);
            maValues.add(0.0);

            for (int i = 1; i < len; i++)
            {
                double[] vs = calc3Volume(i);
                avs += vs[0];
                bvs += vs[1];
                cvs += vs[2];
                // Once i passes period, the oldest bar is removed, so the window is the last
                // period bars, i-period+1..i. Before that, the window covers bars 1..i.
                if (i > mParam.period)
                {
                    vs = calc3Volume(i - mParam.period);
                    avs -= vs[0];
                    bvs -= vs[1];
                    cvs -= vs[2];
                }
                double val;
                // With no down or flat volume the ratio would divide by zero, so it is set to 0.
                // Example: up 300, down 100, flat 40 gives (300 + 20) / (100 + 20) * 100 ≈ 266.67.
                if (bvs == 0 && cvs == 0)
                    val = 0;
                else
                    val = ((avs + 0.5 * cvs) / (bvs + 0.5 * cvs) * 100);
                values.add(val);
                // calcMa reads values up to i, so it must follow the add above.
                maValues.add(calcMa(i));
            }
        }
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
        int footer = len - count;
        // Seeding calls calc3Volume(footer - period), which reads the close one index earlier.
        // That index exists only when footer exceeds period; otherwise everything is rebuilt.
        if (footer <= mParam.period)
            onDataChange();
        else
        {
            double avs = 0;
            double bvs = 0;
            double cvs = 0;
            // Seeds the sums with bars footer-period..footer-1. The first step then adds footer
            // and drops footer-period, matching the window a full rebuild would hold.
            for (int j = footer - mParam.period; j < footer; j++)
            {
                double[] vs = calc3Volume(j);
                avs += vs[0];
                bvs += vs[1];
                cvs += vs[2];
            }
            for (int i = footer; i < len; i++)
            {
                double[] vs = calc3Volume(i);
                avs += vs[0];
                bvs += vs[1];
                cvs += vs[2];

                vs = calc3Volume(i - mParam.period);
                avs -= vs[0];
                bvs -= vs[1];
                cvs -= vs[2];

                double val;
                if (bvs == 0 && cvs == 0)
                    val = 0;
                else
                    val = ((avs + 0.5 * cvs) / (bvs + 0.5 * cvs) * 100);
                if (i >= values.size())
                    values.add(val);
                else
                    values.set(i, val);

                // Computed after values[i] is written, since the average includes it.
                val = calcMa(i);
                if (i >= maValues.size())
                    maValues.add(val);
                else
                    maValues.set(i, val);
            }
        }
    }

    @Override
    public void calcMinMaxValue(double[] minMaxVal)
    {
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++)
        {
            // VR counts toward the range from index period-1, and its average from
            // period+maPeriod-2. Earlier entries are left out.
            if (i >= mParam.period - 1)
            {
                minMaxVal[0] = Math.min(minMaxVal[0], values.get(i));
                minMaxVal[1] = Math.max(minMaxVal[1], values.get(i));
            }
            if (i >= mParam.period + mParam.maPeriod - 1 - 1)
            {
                minMaxVal[0] = Math.min(minMaxVal[0], maValues.get(i));
                minMaxVal[1] = Math.max(minMaxVal[1], maValues.get(i));
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {

    }

    @Override
    public void onDrawOver(Canvas canvas)
    {
        for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++)
        {
            // Segments start only at these indices, so the lines begin once enough bars exist.
            if (i >= mParam.period)
            {
                mPaint.setColor(mModel.colors[0]);
                canvas.drawLine(
                        mModel.getX(i - 1, 0),
                        mGroup.getY(values.get(i - 1)),
                        mModel.getX(i, 0),
                        mGroup.getY(values.get(i)),
                        mPaint);
            }
            if (i >= mParam.period + mParam.maPeriod - 1)
            {
                mPaint.setColor(mModel.colors[1]);
                canvas.drawLine(
                        mModel.getX(i - 1, 0),
                        mGroup.getY(maValues.get(i - 1)),
                        mModel.getX(i, 0),
                        mGroup.getY(maValues.get(i)),
                        mPaint);
            }
        }
    }

    @Override
    public float onDrawText(Canvas canvas, float x, float y)
    {
        float height = mPaint.descent() - mPaint.ascent();
        mPaint.setColor(mModel.textColor);
        // Parameters, VR and MAVR share one row, so a single text height is returned; each
        // drawText result advances x.
        String text = String.format(Locale.CHINA, "VR(%d,%d) ", mParam.period, mParam.maPeriod);
        x += drawText(canvas, text, x, y + height, mPaint);
        mPaint.setColor(mModel.colors[0]);
        text = String.format(Locale.CHINA, " VR:%.3f ", values.get(mModel.index));
        x += drawText(canvas, text, x, y + height, mPaint);
        mPaint.setColor(mModel.colors[1]);
        text = String.format(Locale.CHINA, " MAVR:%.3f ", maValues.get(mModel.index));
        drawText(canvas, text, x, y + height, mPaint);
        return height;
    }

    @Override
    @NonNull
    protected VRParam createNewParam()
    {
        return new VRParam();
    }

    private double calcMa(int i)
    {
        double ma;
        // Returns 0 up to index maPeriod+1. After that it is the plain mean of the last maPeriod
        // VR values; for example, maPeriod 6 at i=10 averages values 5..10.
        if (i <= mParam.maPeriod + 1)
            ma = 0;
        else
        {
            double sum = 0;
            for (int j = i - mParam.maPeriod + 1; j <= i; j++)
                sum += values.get(j);
            ma = sum / mParam.maPeriod;
        }
        return ma;
    }

    private double[] calc3Volume(int i)
    {
        // Needs i >= 1. Returns {up, down, flat} with the whole volume in the slot that matches
        // the close-to-close change, so an unchanged close counts as flat.
        double val = mModel.data.get(i).close() - mModel.data.get(i - 1).close();
        double volume = mModel.data.get(i).volume();
        if (val > 0) return new double[]{volume, 0, 0};
        else if (val < 0) return new double[]{0, volume, 0};
        else return new double[]{0, 0, volume};
    }
}
