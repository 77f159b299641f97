/*
 * Draws a candle chart. The view owns the KModel, which holds the data plus zoom and scroll state,
 * and the Indicators, whose groups split the plot height by weight. Gestures from KAttacher and
 * each notify method end in notifyCameraChange. That method turns count and offset into the
 * visible range (sIndex, sCount, sOffset), lets every group recompute its value range, updates the
 * selected index and redraws. Scrolling back to the oldest loaded candle runs the load callback
 * once, until notifyDataHeaderChange reports the new data. Listeners receive the selected index
 * when it changes.
 */
package com.elteto.view.quatation.kline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.elteto.R;
import com.elteto.common.util.DateUtil;
import com.elteto.view.quatation.kline.indicator.Indicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KLine extends View {

    private final KModel mModel;
    private final Paint mPaint;
    /**
     * Called with the selected candle's index from notifySelectedChange, and again from
     * notifyDataFooterChange when the last candle is selected.
     */
    private final List<IntConsumer> mOnItemSelectedListeners = new ArrayList<>();
    private Runnable mLoadCallback;
    /**
     * Together with haveMore this gates the load callback: it runs at most once per fetch, and not
     * at all after a header change reports no more data.
     */
    private boolean loadingMore = false;
    private boolean haveMore = true;
    public final Indicators indicators;

    public KLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mModel = new KModel();
        init(context, attrs);
        // The attacher writes gesture results straight into mModel, and this view reads them from
        // there.
        KAttacher.attach(this, mModel);
        indicators = new Indicators(mModel);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        // axisTextSize comes from init, so init has to run before this line.
        mPaint.setTextSize(mModel.axisTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void init(Context context, AttributeSet attrs) {
        // Each attribute is read by its index in the KLine styleable, and the second argument is
        // the default when it is absent. For example, 50 visible candles, bounded to 10 and 200,
        // and a long press after 500 ms. Dimension defaults are in pixels.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KLine);
        mModel.count = ta.getInt(5, 50);
        mModel.maxCount = ta.getInt(8, 200);
        mModel.minCount = ta.getInt(9, 10);
        mModel.xAxisSize = ta.getDimensionPixelSize(15, 50);
        mModel.yAxisSize = ta.getDimensionPixelSize(17, 50);
        mModel.xAxisDensity = ta.getDimensionPixelSize(14, 256);
        mModel.yAxisDensity = ta.getDimensionPixelSize(16, 56);
        mModel.axisTextSize = ta.getDimensionPixelSize(2, 18);
        mModel.cellSR = ta.getFloat(11, 0.3F);
        mModel.cellSMin = ta.getDimensionPixelSize(10, 3);
        mModel.colorUp = ta.getColor(4, 0xFF00A800);
        mModel.colorDown = ta.getColor(3, 0xFFF11200);
        mModel.strokeWidth = ta.getDimensionPixelSize(12, 1);
        mModel.touchTimeout = ta.getInt(13, 500);
        mModel.textColor = ta.getColor(1, 0xFF666666);
        mModel.textSize = ta.getDimensionPixelSize(0, 18);
        mModel.iSpaceTop = ta.getDimensionPixelSize(7, 50);
        mModel.iSpaceBottom = ta.getDimensionPixelSize(6, 50);
        ta.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oW, int oH) {
        mModel.onSizeChange(w, h);
        notifyCameraChange();
        float totalWeight = 0F;
        for (IndicatorGroup group : indicators.groups) {
            totalWeight += group.weight;
        }
        float bottom;
        float temp = 0F;
        // The height above the x-axis strip is shared by weight. For example, h 1000, xAxisSize 50
        // and weights 3 and 1 give bands 0 to 712.5 and 712.5 to 950. Each band stops at the
        // y-axis strip on the right.
        float height = h - mModel.xAxisSize;
        for (IndicatorGroup group : indicators.groups) {
            bottom = temp + height * group.weight / totalWeight;
            group.onLayout(new RectF(0, temp, w - mModel.yAxisSize, bottom));
            temp = bottom;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without data nothing is drawn, not even the axes.
        if (!mModel.data.isEmpty()) {
            mPaint.setColor(mModel.textColor);
            float total = 0F;
            for (IndicatorGroup group : indicators.groups) {
                total += group.weight;
            }
            float last = 0F;
            IndicatorGroup group;
            for (int i = 0; i < indicators.groups.size(); i++) {
                group = indicators.groups.get(i);
                // Uses the same weight split as onSizeChanged and draws a separator at the bottom
                // of each group.
                last = last + (getHeight() - mModel.xAxisSize) * group.weight / total;
                canvas.drawLine(0, last, getWidth(), last, mPaint);
            }
            canvas.drawLine(getWidth() - mModel.yAxisSize, 0, getWidth() - mModel.yAxisSize, getHeight() - mModel.xAxisSize, mPaint);
            drawXAxis(canvas);
            for (IndicatorGroup indicator : indicators.groups) {
                indicator.onDraw(canvas);
            }
            drawFocalPoint(canvas);
        }
    }

    private void drawXAxis(Canvas canvas) {
        // Aims for one label per xAxisDensity pixels. For example, width 1080 and density 256 give
        // 4 labels; count 50 gives 50 / 4 + 0.5 = 13, so a label every 13 candles.
        int xCount = getWidth() / mModel.xAxisDensity;
        int interval = (int) (mModel.count / xCount + 0.5F);
        interval = Math.max(1, interval);
        // Centres text vertically in the x-axis strip; ascent is negative, so subtracting half of
        // descent plus ascent moves the baseline down.
        int baseLineXAxis = (int) (getHeight() - mModel.xAxisSize / 2F - mPaint.descent() / 2F - mPaint.ascent() / 2F);
        for (int i = mModel.sIndex; i < mModel.sIndex + mModel.sCount; i++) {
            // Labels are tied to candle indices (i % 13 == 6 in the example above), so they move
            // with their candles while scrolling instead of jumping as the window changes.
            if (i % interval == interval / 2) {
                float x = mModel.getX(i, 0);
                if (x > 0 && x < getWidth() - mModel.yAxisSize) {
                    // Shows only hours and minutes when the previous candle falls on the same day,
                    // and the full year-month-day date otherwise.
                    canvas.drawText(String.format(i > 0 && DateUtil.isSameDay(mModel.data.get(i - 1).time(), mModel.data.get(i).time()) ? "%tR" : "%tF", new Date(mModel.data.get(i).time())), x, baseLineXAxis, mPaint);
                }
            }
        }
    }

    private void drawFocalPoint(Canvas canvas) {
        float x = mModel.getX(mModel.index, 0);
        if (x > 0 && x < getWidth() - mModel.yAxisSize) {
            // The vertical line and the date tag appear only while a point is selected and its
            // candle lies inside the plot.
            if (mModel.eventX >= 0) {
                mPaint.setColor(mModel.textColor);
                canvas.drawLine(x, 0, x, getHeight() - mModel.xAxisSize, mPaint);
                String text = String.format("%1$tF %1$tR", new Date(mModel.data.get(mModel.index).time()));
                float textW = mPaint.measureText(text);
                // The tag box reaches 30 px past each side of the text inside the x-axis strip;
                // the text is then drawn in white on top of it.
                canvas.drawRect(x - textW * 0.5F - 30, getHeight() - mModel.xAxisSize, x + textW * 0.5F + 30, getHeight() - 4, mPaint);
                mPaint.setColor(0xFFFFFFFF);
                int baseLine = (int) (getHeight() - mModel.xAxisSize / 2F - mPaint.descent() / 2F - mPaint.ascent() / 2F);
                canvas.drawText(text, x, baseLine - 2, mPaint);
            }
        }
        // The horizontal line follows the raw touch y inside the plot, not a data value.
        if (mModel.eventY > 0 && mModel.eventY < getHeight() - mModel.xAxisSize) {
            mPaint.setColor(mModel.textColor);
            canvas.drawLine(0, mModel.eventY, getWidth() - mModel.yAxisSize, mModel.eventY, mPaint);
        }
    }

    @NonNull
    public List<KLineData> getData() {
        return mModel.data;
    }

    @NonNull
    public KModel getModel() {
        return mModel;
    }

    public void notifyIndicatorsChange() {
        // Runs the layout again at the current size, so added or removed groups get new bounds.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
    }

    /**
     * For wholly new data: each indicator recomputes, the scroll returns to the newest candle, and
     * loading more is allowed again.
     */
    public void notifyDataChange() {
        for (IndicatorGroup indicatorController : indicators.groups) {
            for (Indicator indicator : indicatorController.indicators) {
                indicator.onDataChange();
            }
        }
        mModel.offset = 0;
        haveMore = true;
        notifyCameraChange();
    }

    /**
     * For count older candles added at the head. Because sIndex is worked out as size -
     * ceil(count), the same candles stay on screen. Clearing loadingMore lets the next scroll to
     * the start fetch again.
     */
    public void notifyDataHeaderChange(int count, boolean haveMore) {
        this.haveMore = haveMore;
        loadingMore = false;
        for (IndicatorGroup indicatorController : indicators.groups) {
            for (Indicator indicator : indicatorController.indicators) {
                indicator.onDataHeaderChange(count);
            }
        }
        notifyCameraChange();
    }

    public void notifyDataFooterChange(int count) {
        for (IndicatorGroup indicatorController : indicators.groups) {
            for (Indicator indicator : indicatorController.indicators) {
                indicator.onDataFooterChange(count);
            }
        }
        notifyCameraChange();
        // If the last candle is selected after the refresh, listeners are told again even though
        // the index did not change.
        if (mModel.index == mModel.data.size() - 1) {
            for (IntConsumer listener : mOnItemSelectedListeners) {
                listener.accept(mModel.index);
            }
        }
    }

    public void notifyCameraChange() {
        if (!mModel.data.isEmpty()) {
            // When all data fits, everything is shown from index 0 with no partly hidden cell.
            if (mModel.data.size() <= mModel.count) {
                mModel.sIndex = 0;
                mModel.sCount = mModel.data.size();
                mModel.sOffset = 0;
            } else {
                // Number of cells from the left edge back to the newest candle. For example, size
                // 300, count 50, cellWS 10 and offset 25 give 52.5, so sIndex is 247, sCount is 53
                // - 2 = 51, and sOffset is 5 px, the part of the leftmost candle that is cut off.
                float count = mModel.count + mModel.offset / mModel.cellWS;
                mModel.sIndex = Math.max(0, mModel.data.size() - (int) Math.ceil(count));
                mModel.sCount = (int) (Math.ceil(count) - Math.floor(mModel.offset / mModel.cellWS));
                mModel.sOffset = (float) ((Math.ceil(count) - count) * mModel.cellWS);
            }
            for (IndicatorGroup indicator : indicators.groups) {
                indicator.calcMinMaxValue();
            }
            notifySelectedChange();
            invalidate();
            // Reaching the oldest loaded candle asks for more only once; loadingMore stays true
            // until notifyDataHeaderChange clears it.
            if (mLoadCallback != null && mModel.sIndex == 0 && haveMore && !loadingMore) {
                loadingMore = true;
                mLoadCallback.run();
            }
        }
    }

    public void notifySelectedChange() {
        int index;
        // With no touch point the newest visible candle is selected. Otherwise it is the candle
        // under eventX, counting sOffset for the partly hidden first cell. For example, eventX 95,
        // sOffset 5 and cellWS 10 select sIndex + 10.
        if (mModel.eventX < 0) {
            index = mModel.sIndex + mModel.sCount - 1;
        } else {
            index = (int) ((mModel.eventX + mModel.sOffset) / mModel.cellWS) + mModel.sIndex;
        }
        index = Math.max(0, Math.min(mModel.data.size() - 1, index));
        float x = mModel.getX(index, 0);
        // Listeners fire only when the index changes and only for a candle inside the plot.
        if (x > 0 && x < getWidth() - mModel.yAxisSize && index != mModel.index) {
            mModel.index = index;
            for (IntConsumer listener : mOnItemSelectedListeners) {
                listener.accept(index);
            }
        }
        invalidate();
    }

    public void notifyIndicatorParamUpdate() {
        boolean isUpdate = false;
        for (IndicatorGroup indicator : indicators.groups) {
            for (Indicator param : indicator.indicators) {
                // |= is used instead of || so that every indicator's updateParam runs, even after
                // one has already reported a change.
                isUpdate |= param.updateParam();
            }
        }
        if (isUpdate) {
            notifyCameraChange();
        }
    }

    public void addOnItemSelectedListener(IntConsumer listener) {
        mOnItemSelectedListeners.add(listener);
    }

    public void removeOnItemSelectedListener(IntConsumer listener) {
        mOnItemSelectedListeners.remove(listener);
    }

    public void setLoadCallback(Runnable loadCallback) {
        mLoadCallback = loadCallback;
    }
}
