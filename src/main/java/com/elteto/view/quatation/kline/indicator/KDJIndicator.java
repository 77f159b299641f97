/*
 * Computes the K, D and J lines of the KDJ stochastic indicator from each entry's high, low and
 * close, then draws them as polylines with a one-line legend. For each index, calcRSV places the
 * close on a 0–100 scale within the high–low range of the last n entries. K smooths RSV with
 * calcSMA over kn, D smooths K over dn, and J is 3K − 2D. The three lists stay index-aligned with
 * mModel.data. visibleArray picks which lines and legend entries are drawn, in colors 0, 1 and 2.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.KLineData;
import com.elteto.view.quatation.kline.indicator.params.KDJParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KDJIndicator extends Indicator<KDJParam> {
	/**
	 * kValues, dValues and jValues share indexes with mModel.data and with each other.
	 */
	private List<Double> kValues = new ArrayList<>();
	private List<Double> dValues = new ArrayList<>();
	private List<Double> jValues = new ArrayList<>();

	private Paint mPaint;

	KDJIndicator(@NonNull IndicatorGroup group,@NonNull KDJParam param) {
		super(group, param);
		if (!mModel.data.isEmpty()) {
			onDataChange();
		}

		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextSize(mModel.textSize);
	}

	@Override
	public void onDataChange() {
		kValues.clear();
		dValues.clear();
		jValues.clear();
		if (!mModel.data.isEmpty()) {
			double k, d, j;
			int days = mModel.data.size();
			for (int i = 0; i < days; i++) {
				double rsv = calcRSV(mModel.data, mParam.n, i);
				// The first entry has no previous K or D, so both start at its RSV.
				if (i == 0) {
					k = rsv;
					d = rsv;
				} else {
					k = calcSMA(kValues.get(i - 1), rsv, mParam.kn);
					d = calcSMA(dValues.get(i - 1), k, mParam.dn);
				}
				// E.g. K = 60 and D = 50 give J = 80; J can leave the 0–100 range.
				j = 3 * k - 2 * d;
				kValues.add(k);
				dValues.add(d);
				jValues.add(j);
			}
		}
	}

	@Override
	public void onDataHeaderChange(int count) {
		onDataChange();
	}

	@Override
	public void onDataFooterChange(int count) {
		double k, d, j;
		int size = mModel.data.size();
		int start = size - count;
		// Each index reads K and D at i - 1, so the entry before start must already be computed.
		for (int i = start; i < size; i++) {
			double rsv = calcRSV(mModel.data, mParam.n, i);
			k = calcSMA(kValues.get(i - 1), rsv, mParam.kn);
			d = calcSMA(dValues.get(i - 1), k, mParam.dn);
			j = 3 * k - 2 * d;

			// Existing indexes are overwritten with recomputed values; new ones are appended to
			// all three lists together.
			if (i <= kValues.size() - 1) {
				kValues.set(i, k);
				dValues.set(i, d);
				jValues.set(i, j);
			} else {
				kValues.add(k);
				dValues.add(d);
				jValues.add(j);
			}
		}
	}

	@Override
	public void calcMinMaxValue(double[] minMaxVal) {
		for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
			// No exchange-rate scaling here, unlike the EMA lines.
			minMaxVal[0] = Math.min(minMaxVal[0], kValues.get(i));
			minMaxVal[0] = Math.min(minMaxVal[0], dValues.get(i));
			minMaxVal[0] = Math.min(minMaxVal[0], jValues.get(i));
			minMaxVal[1] = Math.max(minMaxVal[1], kValues.get(i));
			minMaxVal[1] = Math.max(minMaxVal[1], dValues.get(i));
			minMaxVal[1] = Math.max(minMaxVal[1], jValues.get(i));
		}
	}

	@Override
	public void onDraw(Canvas canvas) {

	}

	@Override
	public void onDrawOver(Canvas canvas) {
		if (mParam.visibleArray[0]) {
			mPaint.setColor(mModel.colors[0]);
			for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++) {
				canvas.drawLine(
						mModel.getX(i - 1, 0), mGroup.getY(kValues.get(i - 1)),
						mModel.getX(i, 0), mGroup.getY(kValues.get(i)), mPaint);
			}
		}
		if (mParam.visibleArray[1]) {
			mPaint.setColor(mModel.colors[1]);
			for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++) {
				canvas.drawLine(
						mModel.getX(i - 1, 0), mGroup.getY(dValues.get(i - 1)),
						mModel.getX(i, 0), mGroup.getY(dValues.get(i)), mPaint);
			}
		}
		if (mParam.visibleArray[2]) {
			mPaint.setColor(mModel.colors[2]);
			for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++) {
				canvas.drawLine(
						mModel.getX(i - 1, 0), mGroup.getY(jValues.get(i - 1)),
						mModel.getX(i, 0), mGroup.getY(jValues.get(i)), mPaint);
			}
		}
	}

	@Override
	public float onDrawText(Canvas canvas, float startX, float startY) {
		float textSize = mPaint.descent() - mPaint.ascent();
		float x = startX, y = startY + textSize;

		mPaint.setColor(mModel.textColor);
		// The legend header shows the three periods, e.g. "KDJ(9, 3, 3) ".
		String text = String.format(Locale.CHINA, "KDJ(%d, %d, %d) ", mParam.n, mParam.kn, mParam.dn);
		x += drawText(canvas, text, x, y, mPaint);

		if (mParam.visibleArray[0]) {
			mPaint.setColor(mModel.colors[0]);
			text = String.format(Locale.CHINA, " K:%.3f ", kValues.get(mModel.index));
			x += drawText(canvas, text, x, y, mPaint);
		}
		if (mParam.visibleArray[1]) {
			mPaint.setColor(mModel.colors[1]);
			text = String.format(Locale.CHINA, " D:%.3f ", dValues.get(mModel.index));
			x += drawText(canvas, text, x, y, mPaint);
		}
		if (mParam.visibleArray[2]) {
			mPaint.setColor(mModel.colors[2]);
			text = String.format(Locale.CHINA, " J:%.3f ", jValues.get(mModel.index));
			// The last entry's width is not needed, so x is not advanced.
			drawText(canvas, text, x, y, mPaint);
		}

		// The legend never wraps, so the return value is always one row tall.
		return textSize;
	}

	private static double calcRSV(List<KLineData> data, int n, int i) {
		// The window covers up to n entries ending at i, clamped at 0; for i = 2 and n = 9 it
		// spans indexes 0 to 2.
		int n1 = Math.max(0, i + 1 - n);
		double ln = Double.MAX_VALUE;
		double hn = Double.MIN_VALUE;
		for (int j = n1; j <= i; j++) {
			KLineData d = data.get(j);
			ln = Math.min(ln, d.low());
			hn = Math.max(hn, d.high());
		}
		KLineData d = data.get(i);
		// E.g. low 10, high 20, close 15 gives (15 - 10) / 10 * 100 = 50; a zero range yields 0
		// instead of dividing by zero.
		return hn - ln != 0 ? (d.close() - ln) / (hn - ln) * 100 : 0;
	}

	private static double calcSMA(double sma, double newRsv, int xn) {
		// With xn = 3 the result is two thirds of the previous value plus one third of the new
		// one, e.g. prev 60 and new 90 give 70.
		return (xn - 1) * sma / xn + newRsv / xn;
	}

	@Override
	@NonNull
	protected KDJParam createNewParam() {
		return new KDJParam();
	}
}
