/*
 * Computes the directional movement lines PDI, MDI, ADX and ADXR for every bar and draws them for
 * the visible window. Five parallel lists hold one value per bar, including each bar's true range,
 * so that sliding sums can be rebuilt from stored values. onDataChange refills the lists from
 * scratch, a header insert does the same, and a footer append recomputes only from the first new
 * index. calcMinMaxValue, onDrawOver and onDrawText read the lists by bar index, so they assume
 * the lists are as long as the data.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.KLineData;
import com.elteto.view.quatation.kline.indicator.params.DMIParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DMIIndicator extends Indicator<DMIParam> {

    private List<Double> pdiValues = new ArrayList<>();
    private List<Double> mdiValues = new ArrayList<>();
    private List<Double> adxValues = new ArrayList<>();
    private List<Double> adxrValues = new ArrayList<>();
    /**
     * True range per bar, kept so the sliding TR sum can subtract the value leaving the window.
     */
    private List<Double> trValues = new ArrayList<>(); 
    
    private Paint mPaint;

    DMIIndicator(@NonNull IndicatorGroup group, @NonNull DMIParam param) {
        super(group, param);
        // Lists are filled at once when data already exists, so drawing right after construction
        // finds values.
        if (!mModel.data.isEmpty())
            onDataChange();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mModel.textSize);
    }

    /**
     * PDI = SUM(+DM, diPeriod) / SUM(TR, diPeriod) * 100
     * MDI = SUM(-DM, diPeriod) / SUM(TR, diPeriod) * 100
     * ADX = SUM(DX, adxPeriod) / adxPeriod
     * ADXR = (ADXn + ADXn-adxPeriod) / 2
     */
    @Override
    public void onDataChange() {
        pdiValues.clear();
        mdiValues.clear();
        adxValues.clear();
        adxrValues.clear();
        trValues.clear();
        if (mModel.data.isEmpty())
            return;
        int size = mModel.data.size();
        KLineData prefix = mModel.data.get(0);
        double pdm = 0;
        double mdm = 0;
        double tr = 0;
        double adx = 0;

        // Bar 0 has no previous close, so its TR is just high - low, and all four lines start at
        // 0.
        trValues.add(prefix.high() - prefix.low());
        tr += trValues.get(0);
        pdiValues.add(0d);
        mdiValues.add(0d);
        adxValues.add(0d);
        adxrValues.add(0d);
        for (int i = 1; i < size; i++) {
            KLineData row = mModel.data.get(i);
            double[] dm = calcDM(mModel.data, i);//计算dm
            trValues.add(calcTR(row.high(), row.low(), prefix.close()));//计算tr并保存
            pdm += dm[0];
            mdm += dm[1];
            tr += trValues.get(i);

            // After this step the sums cover bars i-diPeriod+1..i; with diPeriod 14, bar 0 leaves
            // at i=14 and the window is 1..14. Before that the sums grow from bar 0, whose TR is
            // included.
            if (i >= mParam.diPeriod) {//分别减去(i - mParam.diPeriod)处的dm和tr
                dm = calcDM(mModel.data, i - mParam.diPeriod);
                pdm -= dm[0];
                mdm -= dm[1];
                tr -= trValues.get(i - mParam.diPeriod);
            }

            // A zero TR sum writes 0 for both lines instead of dividing.
            if (tr == 0) {
                pdiValues.add(0d);
                mdiValues.add(0d);
            } else {
                pdiValues.add(pdm / tr * 100);
                mdiValues.add(mdm / tr * 100);
            }

            // calcDX(i) reads the PDI and MDI just appended at i, so those adds must come first.
            adx += calcDX(i);
            // ADX is the mean DX of the last adxPeriod bars; earlier bars get 0.
            if (i >= mParam.adxPeriod) {
                adx -= calcDX(i - mParam.adxPeriod);
                adxValues.add(adx / mParam.adxPeriod);
            } else {
                adxValues.add(0d);
            }

            // ADXR waits until 2*adxPeriod so that the older ADX it averages is a computed value,
            // not one of the early zeros.
            if (i >= mParam.adxPeriod * 2) {
                adxrValues.add((adxValues.get(i) + adxValues.get(i - mParam.adxPeriod)) / 2);
            } else {
                adxrValues.add(0d);
            }
            // prefix advances last, so the next bar's TR uses this bar's close.
            prefix = row;
        }
    }

    @Override
    public void onDataHeaderChange(int count) {
        //再次计算
        onDataChange();
    }

    @Override
    public void onDataFooterChange(int count) {
        int size = mModel.data.size();
        //新增数据的开始索引
        int sIndex = size - count;
        //新增数据之前的数据不足以计算时全部重新计算
        if (sIndex < Math.max(mParam.diPeriod, mParam.adxPeriod)) {
            // Fewer older bars would start the sliding windows below index 0; the full pass
            // handles that case.
            onDataChange();
            return;
        }
        KLineData prefix = mModel.data.get(sIndex - 1);
        double pdm = 0;
        double mdm = 0;
        double tr = 0;
        double adx = 0;

        //计算pdi,mdi前的初始化
        for (int i = sIndex - mParam.diPeriod; i < sIndex; i++) {
            double[] dm = calcDM(mModel.data, i);//计算dm
            pdm += dm[0];
            mdm += dm[1];
            tr += trValues.get(i);
        }

        for (int i = sIndex; i < size; i++) {
            KLineData row = mModel.data.get(i);
            double[] dm = calcDM(mModel.data, i);//计算dm
            double trValue = calcTR(row.high(), row.low(), prefix.close());//计算tr并保存
            pdm += dm[0];
            mdm += dm[1];
            tr += trValue;

            //分别减去(i - mParam.diPeriod)处的dm和tr
            dm = calcDM(mModel.data, i - mParam.diPeriod);
            pdm -= dm[0];
            mdm -= dm[1];
            // trValues at i-diPeriod is either an older value or one this loop stored in an
            // earlier iteration.
            tr -= trValues.get(i - mParam.diPeriod);

            double calcPdi;
            double calcMdi;
            if (tr == 0) {
                calcPdi = 0;
                calcMdi = 0;
            } else {
                calcPdi = pdm / tr * 100;
                calcMdi = mdm / tr * 100;
            }
            // Indices inside the current length are overwritten and later ones appended, so the
            // lists end as long as the data.
            if (i >= pdiValues.size()) {
                trValues.add(trValue);
                pdiValues.add(calcPdi);
                mdiValues.add(calcMdi);
            } else {
                trValues.set(i, trValue);
                pdiValues.set(i, calcPdi);
                mdiValues.set(i, calcMdi);
            }
            prefix = row;
        }

        //计算adx前的初始化
        for (int i = sIndex - mParam.adxPeriod; i < sIndex; i++) {
            adx += calcDX(i);
        }

        for (int i = sIndex; i < size; i++) {
            //新增范围中重新计算adx和adxr
            adx += calcDX(i);
            adx -= calcDX(i - mParam.adxPeriod);
            double calcAdx = adx / mParam.adxPeriod;
            double calcAdxr;

            if (i >= mParam.adxPeriod * 2) {
                // The older ADX may come from this loop when more than adxPeriod bars were added.
                calcAdxr = (adxValues.get(i - mParam.adxPeriod) + calcAdx) / 2;
            } else {
                calcAdxr = 0;
            }
            if (i >= adxValues.size()) {
                adxValues.add(calcAdx);
                adxrValues.add(calcAdxr);
            } else {
                adxValues.set(i, calcAdx);
                adxrValues.set(i, calcAdxr);
            }
        }
    }

    @Override
    public void calcMinMaxValue(double[] minMaxVal) {
        // The zeros written for early bars take part in the range too.
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
            minMaxVal[0] = Math.min(minMaxVal[0], pdiValues.get(i));
            minMaxVal[0] = Math.min(minMaxVal[0], mdiValues.get(i));
            minMaxVal[0] = Math.min(minMaxVal[0], adxValues.get(i));
            minMaxVal[0] = Math.min(minMaxVal[0], adxrValues.get(i));

            minMaxVal[1] = Math.max(minMaxVal[1], pdiValues.get(i));
            minMaxVal[1] = Math.max(minMaxVal[1], mdiValues.get(i));
            minMaxVal[1] = Math.max(minMaxVal[1], adxValues.get(i));
            minMaxVal[1] = Math.max(minMaxVal[1], adxrValues.get(i));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

    }

    @Override
    public void onDrawOver(Canvas canvas) {
        // Each segment joins bar i-1 to bar i, so drawing starts one bar after sIndex.
        for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++) {
            //画pdi
            mPaint.setColor(mModel.colors[0]);
            canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getY(pdiValues.get(i - 1)),
                    mModel.getX(i, 0), mGroup.getY(pdiValues.get(i)), mPaint);
            //画mdi
            mPaint.setColor(mModel.colors[1]);
            canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getY(mdiValues.get(i - 1)),
                    mModel.getX(i, 0), mGroup.getY(mdiValues.get(i)), mPaint);
            // ADX segments start only once both ends are at or past adxPeriod, skipping the early
            // zeros. ADXR likewise waits past 2*adxPeriod.
            if (i > mParam.adxPeriod) {
                //画adx
                mPaint.setColor(mModel.colors[2]);
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getY(adxValues.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getY(adxValues.get(i)), mPaint);
            }
            if (i > mParam.adxPeriod * 2) {
                //画adxr
                mPaint.setColor(mModel.colors[3]);
                canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getY(adxrValues.get(i - 1)),
                        mModel.getX(i, 0), mGroup.getY(adxrValues.get(i)), mPaint);
            }
        }
    }

    @Override
    public float onDrawText(Canvas canvas, float x, float y) {
        float height = mPaint.descent() - mPaint.ascent();
        String text;
        float tx = x;
        float ty = y + height;
        mPaint.setColor(mModel.textColor);
        // Each value then follows for mModel.index, in the same color as its line in onDrawOver.
        text = String.format(Locale.CHINA, "DMI(%d,%d) ", mParam.diPeriod, mParam.adxPeriod);
        tx += drawText(canvas, text, tx, ty, mPaint);

        mPaint.setColor(mModel.colors[0]);
        text = String.format(Locale.CHINA, " PDI:%.3f ", pdiValues.get(mModel.index));
        tx += drawText(canvas, text, tx, ty, mPaint);
        mPaint.setColor(mModel.colors[1]);
        text = String.format(Locale.CHINA, " MDI:%.3f ", mdiValues.get(mModel.index));
        tx += drawText(canvas, text, tx, ty, mPaint);
        mPaint.setColor(mModel.colors[2]);
        text = String.format(Locale.CHINA, " ADX:%.3f ", adxValues.get(mModel.index));
        tx += drawText(canvas, text, tx, ty, mPaint);
        mPaint.setColor(mModel.colors[3]);
        text = String.format(Locale.CHINA, " ADXR:%.3f ", adxrValues.get(mModel.index));
        drawText(canvas, text, tx, ty, mPaint);

        return height;
    }

    @NonNull
    @Override
    protected DMIParam createNewParam() {
        return new DMIParam();
    }

    /**
     * DX = |PDI - MDI| / (PDI + MDI) * 100, NaN时为0
     *
     * @return DX
     */
    private double calcDX(int index) {
        // PDI 30 and MDI 10 give 20/40*100 = 50. When both are 0 the division is 0/0, and the NaN
        // becomes 0.
        double dx = Math.abs(pdiValues.get(index) - mdiValues.get(index)) / (pdiValues.get(index) + mdiValues.get(index)) * 100;
        return Double.isNaN(dx) ? 0 : dx;
    }

    private double[] calcDM(List<KLineData> data, int i) {
        // Bar 0 has no previous bar, so both moves are 0.
        if (i < 1)
            return new double[]{0, 0};
        KLineData prefix = data.get(i - 1);
        KLineData row = data.get(i);
        //+DM,-DM
        double[] dm = {row.high() - prefix.high(), prefix.low() - row.low()};
        // The raw up move is saved because dm[0] may be zeroed before -DM is compared with it.
        double up = dm[0];
        // A move survives only when it is not negative and strictly larger than the other. Up 2
        // and down 1 give +DM 2 and -DM 0; equal moves give 0 for both.
        if (dm[0] < 0 || dm[0] <= dm[1]) {
            dm[0] = 0;
        }
        if (dm[1] < 0 || dm[1] <= up) {
            dm[1] = 0;
        }
        return dm;
    }

    /**
     * TR : MAX[(当日最高价-当日最低价),MAX(|当日最高价-昨日收盘价|,|当日最低价-昨日收盘价|)]
     */
    private static double calcTR(double h, double l, double prefixClose) {
        // High 12, low 10 and previous close 9 give max(2, 3, 1) = 3, so a gap from the previous
        // close widens the range.
        return Math.max(h - l, Math.max(Math.abs(h - prefixClose), Math.abs(l - prefixClose)));
    }
}
