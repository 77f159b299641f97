/*
 * Computes a Parabolic SAR series over the whole candle list and draws it as one small hollow
 * circle per visible candle. Any data change, including added head or tail candles, rebuilds the
 * series from scratch through sar(). The list `values` is offset by the period: `values[k]`
 * belongs to candle `k + p - 1`, so every reader indexes it with `i - p + 1`. Range and drawing
 * both skip candles before index `p`, and the text line shows the value at the selected candle.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.elteto.common.util.DisplayUtil;
import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.KLineData;
import com.elteto.view.quatation.kline.Utils;
import com.elteto.view.quatation.kline.indicator.params.SARParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SARIndicator extends Indicator<SARParam> {
	private final List<Double> values = new ArrayList<>();
	private final float radius = DisplayUtil.dp2px(2);
	private final Paint mPaint;

	/**
	 * onDataChange runs before mPaint is assigned; this is only possible because sar() never
	 * touches the paint.
	 */
	SARIndicator(@NonNull IndicatorGroup group, SARParam param) {
		super(group, param);
		if (!mModel.data.isEmpty())
			onDataChange();
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStrokeWidth(DisplayUtil.dp2px(1));
		mPaint.setColor(mModel.colors[0]);
		mPaint.setTextSize(mModel.textSize);
	}

	@Override
	public void onDataChange() {
		values.clear();
		sar();
	}

	@Override
	public void onDataHeaderChange(int size) {
		onDataChange();
	}

	@Override
	public void onDataFooterChange(int size) {
		onDataChange();
	}

	@Override
	public void calcMinMaxValue(double[] minMaxVal) {
		for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
			if (i >= mParam.p) {
				// Values are scaled by exchangeRate here. onDraw passes the unscaled value to
				// getYWithRate instead.
				minMaxVal[0] = Math.min(minMaxVal[0], values.get(i - mParam.p + 1) * mModel.exchangeRate);
				minMaxVal[1] = Math.max(minMaxVal[1], values.get(i - mParam.p + 1) * mModel.exchangeRate);
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		mPaint.setStyle(Paint.Style.STROKE);
		// This replaces the color set in the constructor. onDrawText sets no color, so once onDraw
		// has run the legend uses this color too.
		mPaint.setColor(0xFF17BCCF);
		for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
			if (i >= mParam.p) {
				canvas.drawCircle(mModel.getX(i, 0),
								mGroup.getYWithRate(values.get(i - mParam.p + 1)),
								radius,
								mPaint);
			}
		}
	}

	@Override
	public void onDrawOver(Canvas canvas) {

	}

	@Override
	public float onDrawText(Canvas canvas, float x, float y) {
		float h = 0;
		// Returns height 0 when the selected candle has no SAR point, so the caller reserves no
		// text row.
		if (mModel.index >= mParam.p) {
			mPaint.setStyle(Paint.Style.FILL);
			h = mPaint.descent() - mPaint.ascent();
			float r = DisplayUtil.dp2px(3.5f);
			// Step and maxStep are shown as whole percentages truncated by the int cast, e.g. 0.02
			// → 2 and 0.2 → 20.
			String text = String.format(Locale.getDefault(), " SAR(%d,%d,%d):%s ",
					mParam.p, (int) (mParam.step * 100), (int) (mParam.maxStep * 100),
					Utils.format02(values.get(mModel.index - mParam.p + 1) * mModel.exchangeRate));
			y += h;
			// Draws a marker dot of radius r/2 before the text, vertically near the middle of the
			// glyphs; the text starts r to the right.
			canvas.drawCircle(x + 0.5f * r,
					y + 0.5f * mPaint.ascent() + 0.25f * r, 0.5f * r, mPaint);
			canvas.drawText(text, x + r, y, mPaint);
		}
		return h;
	}

	@NonNull
	@Override
	protected SARParam createNewParam() {
		return new SARParam();
	}

	private void sar() {
		// With fewer candles than the period, `values` stays empty. calcMinMaxValue and onDraw
		// never index it, because `sCount` cannot reach index `p` then.
		if (mModel.data.size() < mParam.p) {
			return;
		}
		boolean upward;
		float step = mParam.step;
		double extrme, ep;
		KLineData candle = mModel.data.get(mParam.p - 1);
		// For period 1, candle 0 gets its own seed: its low if it closed above its open, else its
		// high. Processing then moves on to candle 1, so `values[1]` matches candle 1.
		if (mParam.p == 1) {
			upward = candle.close() > candle.open();
			ep = upward ? candle.low() : candle.high();
			values.add(ep);
			if (mModel.data.size() == 1) return;
			candle = mModel.data.get(1);
		}
		// The first trend compares the seed candle's close with candle 0's close. The initial SAR
		// is the lowest low (uptrend) or highest high (downtrend) of candles 0..p-1.
		upward = candle.close() > mModel.data.get(0).close();
		step = mParam.step;
		ep = upward ? candle.high() : candle.low();
		extrme = upward ? Integer.MAX_VALUE : Integer.MIN_VALUE;
		for (int i = 0; i < mParam.p; i++) {
			extrme = upward ? Math.min(extrme, mModel.data.get(i).low()) : Math.max(extrme, mModel.data.get(i).high());
		}
		values.add(extrme);
		// Starts at index 2 for period 1, because candles 0 and 1 are already filled. Otherwise it
		// starts at p, since candle p-1 was seeded.
		for (int i = Math.max(2, mParam.p); i < mModel.data.size(); i++) {
			candle = mModel.data.get(i);
			if (upward) {
				// A low below the current SAR flips the trend down. The step resets, the extreme
				// point becomes this low, and the SAR restarts at the highest high of the last p
				// candles, including this one.
				if (extrme > candle.low()) {
					upward = false;
					step = mParam.step;
					ep = candle.low();
					extrme = Integer.MIN_VALUE;
					for (int m = 0; m < mParam.p; m++)
						extrme = Math.max(extrme, mModel.data.get(i - m).high());
				} else {
					//更新加速因子
					if (candle.close() > mModel.data.get(i - 1).close()) {
						// The step grows by the base step on each higher close and is capped at
						// maxStep, e.g. 0.02, 0.04, … up to 0.2.
						step = Math.min(step + mParam.step, mParam.maxStep);
					}
					// The SAR moves toward the extreme point, e.g. SAR 10, ep 12, step 0.02 →
					// 10.04. It is then capped at this candle's low, so it never ends above it.
					extrme = Math.min(candle.low(), extrme + step * (ep - extrme));
					//new ep
					ep = candle.high();
				}
			} else {
				// Mirror of the uptrend case: a high above the SAR flips the trend up, and the SAR
				// restarts at the lowest low of the last p candles.
				if (extrme < candle.high()) {
					upward = true;
					step = mParam.step;
					ep = candle.high();
					extrme = Integer.MAX_VALUE;
					for (int m = 0; m < mParam.p; m++)
						extrme = Math.min(extrme, mModel.data.get(i - m).low());
				} else {
					//更新加速因子
					if (candle.close() < mModel.data.get(i - 1).close()) {
						step = Math.min(step + mParam.step, mParam.maxStep);
					}
					extrme = Math.max(candle.high(), extrme + step * (ep - extrme));
					//new ep
					ep = candle.low();
				}
			}
			values.add(extrme);
		}
	}
}
