/*
 * Draws one chart pane that stacks several indicators over a shared value axis, and maps values to
 * pixel rows and back. The expected call order is onLayout, which stores the pane rectangle and
 * ORs every indicator's flag bits, then calcMinMaxValue, which passes the shared minMaxVal array
 * to each indicator, then onDraw. Flag bit 1 switches the axis labels to plain decimals. Bit 2,
 * when the model is logarithmic, switches getY, getValue and the axis to a log10 scale. The
 * Builder creates each indicator with this group as its owner.
 */
package com.elteto.view.quatation.kline;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.elteto.common.util.DisplayUtil;
import com.elteto.view.quatation.kline.indicator.Indicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IndicatorGroup {

    final public KModel mModel;
    /**
     * Not read inside this class; the Builder sets it through weight(), with a default of 1.
     */
    public float weight = 1.0f;
    final public RectF mRectF = new RectF();
    final public List<Indicator> indicators = new ArrayList<>();
    // index 0.min, 1.max, 2.log min, 3.log max
    final public double[] minMaxVal = new double[4];// 0.min 1.max

    /**
     * OR of every indicator's flag() bits, rebuilt on each onLayout; test bits with flag(int).
     */
    public int flag;

    @SuppressWarnings("unused")
    private static class Params {

        KModel kModel;
        float weight = 1.0f;
        final List<String> type = new ArrayList<>(2);

    }

    private final Paint mPaint;
    private final Paint mTextPaint;
    private final Path mPathSrc;
    private final Path mPath;
    /**
     * Total height of the indicator text rows, summed in onDraw; getY and getValue subtract it
     * from the plotting height.
     */
    private float mTextHeight;
    private final float rectLeft = DisplayUtil.dp2px(6);
    private final float rectHeight = DisplayUtil.dp2px(15);

    public IndicatorGroup(KModel kModel, float weight) {
        mModel = kModel;
        this.weight = weight;
        mPaint = new Paint();
        mPaint.setColor(0xffeeeeee);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(0xffbbbbbb);
        mTextPaint.setTextSize(mModel.axisTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        // A label tag with its tip at the origin: it goes 6dp right and half of 15dp up, runs
        // across the y-axis strip, drops 15dp and closes back to the tip. drawYRect copies it and
        // moves the tip to the pane's right edge at eventY.
        mPathSrc = new Path();
        mPathSrc.rLineTo(rectLeft, -rectHeight / 2);
        mPathSrc.rLineTo(mModel.yAxisSize - rectLeft * 1.2f, 0);
        mPathSrc.rLineTo(0, rectHeight);
        mPathSrc.rLineTo(-mModel.yAxisSize + rectLeft * 1.2f, 0);
        mPathSrc.close();
        mPath = new Path();
    }

    /**
     * Must run before calcMinMaxValue and onDraw, because both branch on the flag bits rebuilt
     * here.
     */
    public void onLayout(RectF rect) {
        mRectF.set(rect);
        this.flag = 0;
        for (Indicator indicator : indicators) {
            flag |= indicator.flag();
        }
    }

    public void calcMinMaxValue() {
        // With no indicators the range is [-1, 1], and the log slots keep whatever they held
        // before.
        if (this.indicators.isEmpty()) {
            this.minMaxVal[0] = -1;
            this.minMaxVal[1] = 1;
            return;
        }
        //重置最大最小值
        this.minMaxVal[0] = Double.MAX_VALUE;
        this.minMaxVal[1] = -Double.MAX_VALUE;

        // Each indicator receives the shared array to update; the sentinels mean that any real
        // value replaces them.
        for (Indicator indicator : indicators) {
            indicator.calcMinMaxValue(this.minMaxVal);
        }
        // Untouched sentinels mean no indicator reported a value; the range becomes (0, 0), and
        // the flat case below turns it into [-1, 1].
        if (this.minMaxVal[0] == Double.MAX_VALUE && this.minMaxVal[1] == -Double.MAX_VALUE) {
            this.minMaxVal[0] = this.minMaxVal[1] = 0;
        } else if (this.minMaxVal[0] > this.minMaxVal[1]) {
            throw new IllegalStateException("最小值不可大于最大值");
        }
        //平成一条线没有高低如：（0，0）
        if (this.minMaxVal[1] - this.minMaxVal[0] < 1e-12) {
            // A flat range is widened away from zero: (4, 4) becomes [2, 4], (-4, -4) becomes [-4,
            // -2], and a range that touches zero becomes [-1, 1], so getY does not divide by a
            // zero span.
            if (this.minMaxVal[0] > 0) {
                this.minMaxVal[0] *= 0.5;
            } else if (this.minMaxVal[1] < 0) {
                this.minMaxVal[1] = this.minMaxVal[0] * 0.5;
            } else {
                this.minMaxVal[0] = -1;
                this.minMaxVal[1] = 1;
            }
        }
        // The log bounds are set only when the log scale is active, which is the only case in
        // which getY and getValue read slots 2 and 3.
        if (mModel.logarithmic && flag(2)) {
            this.minMaxVal[2] = Math.log10(this.minMaxVal[0]);
            this.minMaxVal[3] = Math.log10(this.minMaxVal[1]);
        }
    }

    public void onDraw(Canvas canvas) {
        // The axis grid is drawn first so indicator graphics cover it. It runs before mTextHeight
        // is recomputed below, so its getY calls use the text height left over from the previous
        // draw.
        if (mModel.logarithmic && flag(2)) {
            drawYAxis4Log(canvas);
        } else {
            drawYAxis(canvas);
        }

        // Clipping keeps indicator text, graphics and overlays inside the pane; the axis strip to
        // the right is drawn after restore.
        canvas.save();
        canvas.clipRect(mRectF);
        //绘制指标文字
        mTextHeight = 0;
        // Each text row is placed below the previous one, and the returned heights add up in
        // mTextHeight, which getY then reserves at the top of the plot.
        for (int i = 0; i < indicators.size(); i++) {
            mTextHeight += indicators.get(i).onDrawText(canvas, mRectF.left + 5, mRectF.top + mTextHeight);
        }
        //绘制指标图形
        for (Indicator indicator : indicators) {
            indicator.onDraw(canvas);
        }
        //绘制指标覆层图形如：十字星
        for (Indicator indicator : indicators) {
            indicator.onDrawOver(canvas);
        }
        canvas.restore();
        //绘制Y轴刻度线&&恢复十字线Y轴上的刻度线
        drawOverGraduation(canvas, mRectF.right, mRectF.top, mRectF.right + mModel.yAxisSize, mRectF.bottom);
        //绘制Y刻度下十字星无效区域遮罩
        drawYRect(canvas);
    }

    private void drawOverGraduation(Canvas canvas, float left, float top, float right, float bottom) {
        for (Indicator indicator : indicators) {
            indicator.drawOverGraduation(canvas, left, top, right, bottom);
        }
    }

    /**
     * 绘制Y轴线与刻度
     */
    private void drawYAxis(Canvas canvas) {
        mTextPaint.setColor(mModel.textColor);
        // i_yScale is how many gridlines fit at yAxisDensity apart; a pane shorter than that still
        // keeps one interval, as in drawYAxis4Log.
        int i_yScale = Math.max(1, (int) (mRectF.height() / mModel.yAxisDensity));// 间隔个大概
        double d_yScaleValue = minMaxVal[1] - minMaxVal[0];
        // i_more is used as a power-of-ten exponent: i_perValue is that power, and num_yScale is
        // the number of such units between gridlines. With i_more 2, a span of 1000 and 5
        // intervals, i_perValue is 100 and num_yScale is (10 / 5) + 1 = 3, so lines fall every
        // 300.
        int i_more = Utils.level(d_yScaleValue, i_yScale);
        double i_perValue = Math.pow(10, i_more);
        int num_yScale = (int) ((d_yScaleValue / i_perValue) / i_yScale) + 1;// 每多少个画
        double o_start;
        String amount;
        double val_unite;
        // Large exponents scale the labels to thousands or millions with K or M. Flag bit 1 keeps
        // raw values instead and shows -i_more decimals, or none when i_more is not negative.
        if (flag(1)) {
            val_unite = 1;
        } else if (i_more >= 6) {
            val_unite = 1E-6;
        } else if (i_more >= 3) {
            val_unite = 1E-3;
        } else {
            val_unite = 1;
        }

        String format;
        if (flag(1)) {
            format = "%." + (Math.max(0, -i_more)) + "f";
        } else if (i_more >= 6) {
            format = "%.0fM";
        } else if (i_more >= 3) {
            format = "%.0fK";
        } else if (i_more >= 0) {
            format = "%.0f";
        } else {
            format = "%." + (-i_more) + "f";
        }
        // The first candidate line is the minimum cut down to a multiple of i_perValue, plus half
        // the step count in units: a minimum of 1234 with i_perValue 100 and num_yScale 3 gives
        // 1200 + 100 = 1300.
        o_start = (int) (minMaxVal[0] / i_perValue) * i_perValue + (num_yScale / 2) * i_perValue;
        String fistYScaleText = String.format(Locale.getDefault(), format, o_start * val_unite);
        float textWidth = mTextPaint.measureText(fistYScaleText);
        // Shrinks to 7sp when the first label does not fit. The axis text size is restored after
        // the labels are drawn.
        if (textWidth >= mModel.yAxisSize) {
            mTextPaint.setTextSize(DisplayUtil.sp2px(7));
        }
        // Lines below the minimum are skipped and the loop stops before the maximum, so only
        // in-range values get a gridline, a short tick into the axis strip and a label.
        while (o_start < minMaxVal[1]) {
            if (o_start < minMaxVal[0]) {
                o_start += (num_yScale * i_perValue);
                continue;
            }
            float _y = getY(o_start);
            canvas.drawLine(mRectF.left, _y, mRectF.right, _y, mPaint);
            canvas.drawLine(mRectF.right - 1, _y, mRectF.right + 10, _y, mTextPaint);
            // 整体下移一般的字体高度
            int _baseY = (int) (_y - mTextPaint.descent() / 2 - mTextPaint.ascent() / 2);
            amount = String.format(Locale.getDefault(), format, o_start * val_unite);
            // The paint is centre-aligned, so each label is centred in the y-axis strip beside the
            // pane.
            canvas.drawText(amount, mRectF.right + 5 + mModel.yAxisSize / 2, _baseY, mTextPaint);
            o_start += (num_yScale * i_perValue);
        }
        mTextPaint.setTextSize(mModel.axisTextSize);
    }

    /**
     * 绘制Y轴线与刻度--对数
     */
    private void drawYAxis4Log(Canvas canvas) {
        mTextPaint.setColor(mModel.textColor);
        int i_yScale = Math.max(1, (int) (mRectF.height() / mModel.yAxisDensity));// 间隔个大概
        double d_yScaleValue = minMaxVal[1] - minMaxVal[0];
        int i_more = Utils.level(d_yScaleValue, i_yScale);
        // Log labels show at least two decimals and never use K or M scaling.
        String format = "%." + (Math.max(2, -i_more)) + "f";
        // The value span is cut into i_yScale equal steps and both ends are labelled, which makes
        // i_yScale + 1 lines. getY places them on the log scale, so on screen they crowd toward
        // the top.
        double i_perValue = (minMaxVal[1] - minMaxVal[0]) / i_yScale;
        String fistYScaleText = String.format(Locale.getDefault(), format, minMaxVal[0]);
        float textWidth = mTextPaint.measureText(fistYScaleText);
        if (textWidth >= mModel.yAxisSize) {
            mTextPaint.setTextSize(DisplayUtil.sp2px(7));
        }
        for (int i = 0; i <= i_yScale; i++) {
            double o_start = minMaxVal[0] + i * i_perValue;
            float _y = getY(minMaxVal[0] + i * i_perValue);
            canvas.drawLine(mRectF.left, _y, mRectF.right, _y, mPaint);
            canvas.drawLine(mRectF.right - 1, _y, mRectF.right + 10, _y, mTextPaint);
            // 整体下移一般的字体高度
            int _baseY = (int) (_y - mTextPaint.descent() / 2 - mTextPaint.ascent() / 2);
            String amount = String.format(Locale.getDefault(), format, o_start);
            canvas.drawText(amount, mRectF.right + 5 + mModel.yAxisSize / 2, _baseY, mTextPaint);
        }
        mTextPaint.setTextSize(mModel.axisTextSize);
    }

    /**
     * 绘制Y刻度下十字星无效区域遮罩
     */
    private void drawYRect(Canvas canvas) {
        // The crosshair value tag is drawn only while eventY lies inside this pane's rectangle.
        if (mModel.eventY >= mRectF.top && mModel.eventY < mRectF.bottom) {
            int i_yScale = (int) (mRectF.height() / mModel.yAxisDensity);// 间隔个大概
            double d_yScaleValue = minMaxVal[1] - minMaxVal[0];
            int i_more = Utils.level(d_yScaleValue, i_yScale);
            double val_unite;
            if (i_more >= 6) {
                val_unite = 1E-6;
            } else if (i_more >= 3) {
                val_unite = 1E-3;
            } else {
                val_unite = 1;
            }
            mTextPaint.setColor(mModel.textColor);
            String format;
            // Crosshair labels keep two decimals, with K or M for large exponents, and switch to
            // -i_more decimals only below an exponent of -2.
            if (i_more >= 6) {
                format = "%.2fM";
            } else if (i_more >= 3) {
                format = "%.2fK";
            } else if (i_more >= -2) {
                format = "%.2f";
            } else {
                format = "%." + (-i_more) + "f";
            }

            mPath.set(mPathSrc);
            mPath.offset(mRectF.right, mModel.eventY);
            mTextPaint.setColor(mModel.textColor);
            // The tag is filled and then stroked in the text colour, and the paint is set back to
            // fill before the white value text is drawn.
            canvas.drawPath(mPath, mTextPaint);
            mTextPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(mPath, mTextPaint);
            mTextPaint.setColor(0xffffffff);
            mTextPaint.setStyle(Paint.Style.FILL);
            int _baseY = (int) (mModel.eventY - mTextPaint.descent() / 2 - mTextPaint.ascent() / 2);
            // 整体下移一般的字体高度
            String amount = String.format(format, getValue(mModel.eventY) * val_unite);
            float textWidth = mTextPaint.measureText(amount);
            if (textWidth >= mModel.yAxisSize) {
                mTextPaint.setTextSize(DisplayUtil.sp2px(7));
            }
            canvas.drawText(amount, mRectF.right + 5 + mModel.yAxisSize / 2, _baseY, mTextPaint);
            mTextPaint.setTextSize(mModel.axisTextSize);
        }
    }

    /**
     * Maps a value to a pixel row: the minimum lands iSpaceBottom above the bottom, and the
     * maximum lands iSpaceTop plus mTextHeight below the top. With top 0, height 200, both spaces
     * 10 and mTextHeight 20, the usable height is 160, so the minimum is at 190, the maximum at 30
     * and the midpoint at 110.
     */
    public float getY(double value) {
        if (mModel.logarithmic && flag(2)) {
            return mRectF.top + (float) (mRectF.height() - (Math.log10(value) - minMaxVal[2]) / (minMaxVal[3] - minMaxVal[2]) * (mRectF.height() - mModel.iSpaceTop - mTextHeight - mModel.iSpaceBottom) - mModel.iSpaceBottom);
        }
        return mRectF.top + (float) (mRectF.height() - (value - minMaxVal[0]) / (minMaxVal[1] - minMaxVal[0]) * (mRectF.height() - mModel.iSpaceTop - mTextHeight - mModel.iSpaceBottom) - mModel.iSpaceBottom);
    }

    public float getYWithRate(@SuppressWarnings("SameParameterValue") double value) {
        value *= mModel.exchangeRate;
        return getY(value);
    }

    /**
     * 通过Y轴坐标求价格
     */
    private double getValue(float y) {
        // Inverse of getY over the same usable height; on the log scale it interpolates in log10
        // space and raises 10 to the result. In the getY example, y 110 gives back the midpoint
        // value.
        if (mModel.logarithmic && flag(2)) {
            return Math.pow(10, minMaxVal[2] + (minMaxVal[3] - minMaxVal[2]) * (mRectF.bottom - mModel.iSpaceBottom - y) / (mRectF.height() - mModel.iSpaceTop - mTextHeight - mModel.iSpaceBottom));
        }
        return minMaxVal[0] + (minMaxVal[1] - minMaxVal[0]) * (mRectF.bottom - mModel.iSpaceBottom - y) / (mRectF.height() - mModel.iSpaceTop - mTextHeight - mModel.iSpaceBottom);
    }

    /**
     * Collects a weight and indicator type names. build creates the group, then creates each
     * indicator in the order its type was added and passes the group to it. List order is also
     * drawing order, so later types draw over earlier ones.
     */
    public static class Builder {

        private final Params p = new Params();

        public Builder(KModel kModel) {
            p.kModel = kModel;
        }

        public Builder weight(float weight) {
            p.weight = weight;
            return this;
        }

        public Builder indicator(String type) {
            p.type.add(type);
            return this;
        }

        public IndicatorGroup build() {
            IndicatorGroup group = new IndicatorGroup(p.kModel, p.weight);
            for (String type : p.type) {
                group.indicators.add(Indicator.newIndicator(group, type));
            }
            return group;
        }

    }

    /**
     * Starts a new builder on the same KModel; no indicators or weight carry over from this group.
     */
    public Builder newBuild() {
        return new Builder(mModel);
    }

    /**
     * True only when every bit of the argument is set, so flag(3) needs both bit 1 and bit 2.
     */
    public boolean flag(int flag) {
        return (this.flag & flag) == flag;
    }

}
