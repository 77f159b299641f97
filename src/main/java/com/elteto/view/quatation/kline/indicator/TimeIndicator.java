/*
 * Draws a line chart of closing prices and a legend with the selected candle's change and range.
 * It also draws a price tag on the y axis at the latest close, joined to the chart by a dashed
 * line. Nothing is cached: every call reads closes straight from the model, so the data-change
 * hooks are empty. The tag outline is built once in the constructor and copied and offset on each
 * draw.
 */
package com.elteto.view.quatation.kline.indicator;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;

import com.elteto.common.util.DisplayUtil;
import com.elteto.view.quatation.kline.IndicatorGroup;
import com.elteto.view.quatation.kline.KLineData;
import com.elteto.view.quatation.kline.Utils;
import com.elteto.view.quatation.kline.indicator.params.TimeParam;

import java.util.Locale;

public class TimeIndicator extends Indicator<TimeParam> {
	private final Paint mPaint;
	private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path mLinePath = new Path();
	private final Path rectPath = new Path();
	private final float rectLeft = DisplayUtil.dp2px(6);
	private final float rectHeight = DisplayUtil.dp2px(15);

	TimeIndicator(@NonNull IndicatorGroup group, TimeParam param) {
		super(group, param);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStrokeWidth(2);
		mPaint.setTextSize(mModel.textSize);
		// The tag outline starts at its left point, rises to half height, spans to a total width
		// of yAxisSize − 0.2·rectLeft, and closes back to the point. The origin is its arrow tip.
		rectPath.rLineTo(rectLeft, -rectHeight / 2);
		rectPath.rLineTo(mModel.yAxisSize - rectLeft * 1.2f, 0);
		rectPath.rLineTo(0, rectHeight);
		rectPath.rLineTo(-mModel.yAxisSize + rectLeft * 1.2f, 0);
		rectPath.close();
		mLinePaint.setTextAlign(Paint.Align.CENTER);
		mLinePaint.setTextSize(mModel.axisTextSize);
	}

	@Override
	public int flag() {
		return 3;
	}

	@Override
	public void onDataChange() {
	}

	@Override
	public void onDataHeaderChange(int size) {
	}

	@Override
	public void onDataFooterChange(int size) {

	}

	@Override
	public void calcMinMaxValue(double[] minMaxVal) {
		// Only closes set the range, scaled by the exchange rate.
		for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
			KLineData curPoint = mModel.data.get(i);
			minMaxVal[0] = Math.min(minMaxVal[0], curPoint.close() * mModel.exchangeRate);
			minMaxVal[1] = Math.max(minMaxVal[1], curPoint.close() * mModel.exchangeRate);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		mPaint.setColor(mModel.textColor);
		for (int i = mModel.sIndex + 1; i < mModel.sIndex + mModel.sCount; i++) {
			canvas.drawLine(mModel.getX(i - 1, 0), mGroup.getYWithRate(mModel.data.get(i - 1).close()),
					mModel.getX(i, 0), mGroup.getYWithRate(mModel.data.get(i).close()), mPaint);
		}
	}

	@Override
	public void onDrawOver(Canvas canvas) {

	}

	@Override
	public float onDrawText(Canvas canvas, float x, float startY) {
		float y = startY;
		float dh = mPaint.descent() - mPaint.ascent();
		KLineData curPoint = mModel.data.get(mModel.index);
		// The first candle has no previous close, so its own open serves as the base.
		double preClose = mModel.index == 0 ? curPoint.open() : mModel.data.get(mModel.index - 1).close();
		y += dh;
		float margin = 0;
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(mModel.textColor);
		String text = "涨幅: ";
		margin += drawText(canvas, text, x + margin, y, mPaint);
		// E.g. previous close 10, close 10.5 → "+5.00%" in the up color. A zero change keeps the
		// text color set just above.
		double gains = (curPoint.close() - preClose) / preClose * 100;
		if (gains > 0) mPaint.setColor(mModel.colorUp);
		else if (gains < 0) mPaint.setColor(mModel.colorDown);
		text = String.format(Locale.getDefault(), "%+.2f%%", gains);
		margin += drawText(canvas, text, x + margin, y, mPaint);
		mPaint.setColor(mModel.textColor);
		// The range is (high − low) as a percent of low.
		text = String.format(Locale.getDefault(), "  振幅: %.2f%%", (curPoint.high() - curPoint.low()) / curPoint.low() * 100);
		drawText(canvas, text, x + margin, y, mPaint);
		return dh;
	}

	@Override
	public void drawOverGraduation(Canvas canvas, float left, float top, float right, float bottom) {
		double latestVal = mModel.data.get(mModel.data.size() - 1).close() * mModel.exchangeRate;
		mLinePaint.setColor(mModel.textColor);
		mLinePaint.setPathEffect(new DashPathEffect(new float[]{8, 4}, 0));
		mLinePaint.setStrokeWidth(1);
		mLinePaint.setStyle(Paint.Style.STROKE);
		double minValue = mGroup.minMaxVal[0];
		double maxValue = mGroup.minMaxVal[1];
		// The number of axis ticks that fit the height sets the price precision: e.g. level −4
		// gives four decimals, anything above −3 gives two.
		int count = (int) ((bottom - top) / mModel.yAxisDensity);
		int level = Utils.level(maxValue - minValue, count);
		String format = "%." + ((level < -2) ? -level : 2) + "f";
		// Screen y grows downward, so max keeps the tag no higher than the top of the value range.
		// min keeps its lower half above bottom.
		float y = Math.min(bottom - rectHeight / 2, Math.max(mGroup.getY(maxValue), mGroup.getY(latestVal)));

		// The dashed line runs from the chart's left edge to the axis start at the tag's height.
		mLinePath.reset();
		mLinePath.moveTo(0, y);
		mLinePath.lineTo(left, y);
		canvas.drawPath(mLinePath, mLinePaint);
		mLinePath.set(rectPath);
		mLinePath.offset(left, y);
		mLinePaint.setPathEffect(null);
		// The tag is filled white to cover what lies beneath, then outlined in the text color
		// without the dash effect.
		mLinePaint.setColor(0xFFFFFFFF);
		mLinePaint.setStyle(Paint.Style.FILL);
		canvas.drawPath(mLinePath, mLinePaint);
		mLinePaint.setColor(mModel.textColor);
		mLinePaint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(mLinePath, mLinePaint);
		mLinePaint.setStyle(Paint.Style.FILL);
		// Centers the text vertically on the tag's middle line, y.
		float baseline = y - mLinePaint.descent() / 2 - mLinePaint.ascent() / 2;
		String text = String.format(Locale.CHINA, format, latestVal);
		float px = mLinePaint.measureText(text);
		// The text is measured at the current size. If shrunk to 7sp, the axis text size is
		// restored after drawing.
		if (px >= mModel.yAxisSize) {
			mLinePaint.setTextSize(DisplayUtil.sp2px(7));
		}
		// The text is centered, because the constructor set CENTER alignment, at the middle of the
		// axis plus 5 px.
		canvas.drawText(text, left + mModel.yAxisSize / 2 + 5, baseline, mLinePaint);
		mLinePaint.setTextSize(mModel.axisTextSize);
	}

	@NonNull
	@Override
	protected TimeParam createNewParam() {
		return new TimeParam();
	}
}
