/*
 * Computes one exponential moving average series of close prices for each period in mParam.n and
 * draws each series as a colored polyline with a wrapping legend. onDataChange rebuilds values in
 * the same order as mParam.n, so index j of values pairs with period mParam.n.get(j) and color j.
 * onDataFooterChange extends or overwrites the tail of each series in place. Range, lines and
 * legend all read the same series, at the model's visible window or selected index.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.elteto.common.util.DisplayUtil;
import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.Utils;
import com.elteto.view.quatation.kline.indicator.params.EMAParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EMAIndicator extends Indicator<EMAParam> {
	/**
	 * Outer index matches mParam.n; after a rebuild each inner list holds one EMA per data entry,
	 * the same length as mModel.data.
	 */
	private final List<List<Double>> values = new ArrayList<>();
	private final Paint mPaint;

	EMAIndicator(@NonNull IndicatorGroup group, EMAParam param) {
		super(group, param);
		if (!mModel.data.isEmpty()) {
			// Runs before mPaint is assigned; onDataChange does not use the paint.
			onDataChange();
		}

		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextSize(mModel.textSize);
	}

	@Override
	public void onDataChange() {
		values.clear();
		if (!mModel.data.isEmpty()) {
			for (int n : mParam.n) {
				ema(n);
			}
		}
	}

	@Override
	public void onDataHeaderChange(int count) {
		onDataChange();
	}

	@Override
	public void onDataFooterChange(int count) {
		int days = mModel.data.size();
		int start = days - count;
		int maxN = -1;
		for (int n : mParam.n) {
			maxN = Math.max(maxN, n);
		}
		// If the new tail starts at or before the longest period, the whole set is rebuilt instead
		// of extended.
		if (start <= maxN) {
			onDataChange();
		} else {
			for (int index = 0; index < mParam.n.size(); index++) {
				int n = mParam.n.get(index);
				List<Double> values = this.values.get(index);
				for (int i = start; i < days; i++) {
					// Each new point chains from the stored value before it, so index start - 1
					// must already exist.
					double preValue = values.get(i - 1);
					double value = calcEMA(preValue, mModel.data.get(i).close(), n);
					// Indexes past the current list end are appended; indexes already present are
					// replaced with recomputed values.
					if (i >= values.size()) {
						values.add(value);
					} else {
						values.set(i, value);
					}
				}
			}
		}
	}

	@Override
	public void calcMinMaxValue(double[] minMaxVal) {
		for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
			for (List<Double> ema : values) {
				// Range values are scaled by exchangeRate, the same scaling the legend applies to
				// the shown value.
				minMaxVal[0] = Math.min(minMaxVal[0], ema.get(i) * mModel.exchangeRate);
				minMaxVal[1] = Math.max(minMaxVal[1], ema.get(i) * mModel.exchangeRate);
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {

	}

	@Override
	public void onDrawOver(Canvas canvas) {
		// Starts one past sIndex because each segment joins point i - 1 to point i.
		for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++) {
			for (int j = 0; j < values.size(); j++) {
				mPaint.setColor(mModel.colors[j % mModel.colors.length]);
				List<Double> values = this.values.get(j);
				canvas.drawLine(
						mModel.getX(i - 1, 0), mGroup.getYWithRate(values.get(i - 1)),
						mModel.getX(i, 0), mGroup.getYWithRate(values.get(i)), mPaint);
			}
		}
	}

	@Override
	public float onDrawText(Canvas canvas, float startX, float startY) {
		float textSize = mPaint.descent() - mPaint.ascent();
		float x = startX, y = startY + textSize;

		float radius = DisplayUtil.dp2px(3.5f);
		for (int i = 0; i < mParam.n.size(); i++) {
			mPaint.setColor(mModel.colors[i % mModel.colors.length]);

			String text = " EMA" + mParam.n.get(i) + ":" + String.format(Locale.getDefault(), "%s  ", Utils.format02(values.get(i).get(mModel.index) * mModel.exchangeRate));

			float textWidth = mPaint.measureText(text);

			// Wraps to a new row when this entry plus its marker would pass the group's right
			// edge.
			if (x + textWidth + radius > mGroup.mRectF.right) {
				x = startX;
				y += textSize;
			}

			canvas.drawCircle(x + radius * 0.5f, y + mPaint.ascent() * 0.5f + radius * 0.25f, 0.5f * radius, mPaint);
			x += radius;
			canvas.drawText(text, x, y, mPaint);
			x += textWidth;
		}

		// Height used below startY, one textSize per row: two rows give 2 * textSize.
		return y - startY;
	}

	@Override
	@NonNull
	protected EMAParam createNewParam() {
		return new EMAParam();
	}

	private void ema(int n) {
		if (!mModel.data.isEmpty()) {
			List<Double> ema = new ArrayList<>();
			ema.add(mModel.data.get(0).close());
			for (int i = 1; i < mModel.data.size(); i++) {
				// n / (n(n+1)/2) is the smoothing factor 2 / (n + 1)
				float n2 = (n + 1) * n / 2f;
				// For n = 12, n2 = 78, so the new close weighs 12/78 = 2/13 and the previous EMA
				// 66/78 = 11/13.
				double v = n / n2 * mModel.data.get(i).close() + (n2 - n) / n2 * ema.get(i - 1);
				ema.add(v);
			}
			values.add(ema);
		}
	}

	/**
	 * Same formula as ema(n) but in double; for n = 3, n2 = 6, so the new value and the previous
	 * EMA each weigh 0.5.
	 */
	private static double calcEMA(double ema, double newVal, int n) {
		double n2 = (n + 1) * n / 2.0;
		return n / n2 * newVal + (n2 - n) / n2 * ema;
	}
}
