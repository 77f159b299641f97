/*
 * Draws an order-book depth chart: cumulative buy volume as a filled curve on the left and
 * cumulative sell volume on the right, over a price x axis and a volume y axis, with a legend
 * above and a price legend box below. setData turns the two order lists into one list of
 * cumulative points, sets the price range and picks a rounded y step with calcScale. onSizeChanged
 * fixes the plotting rectangles, and onDraw paints in a fixed order with shared paints and paths
 * whose style, color, alpha and text alignment each step either resets or inherits. getX and getY
 * map price and volume into the depth rectangle for drawing and for hit testing, and a tap selects
 * the nearest point and shows its price and volume in a floating window.
 */
package com.elteto.view.quatation.charts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.elteto.R;
import com.elteto.common.util.DisplayUtil;
import com.elteto.view.quatation.detail.OrderModel;
import com.elteto.view.quatation.kline.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DepthChartView extends View {
    private static final float DP_02 = DisplayUtil.dp2px(2); //2dp (推荐)
    private static final float DP_05 = DisplayUtil.dp2px(5); //5dp (推荐)
    private static final float DP_08 = DisplayUtil.dp2px(8); //8dp (推荐)
    private static final float DP_14 = DisplayUtil.dp2px(14); //14dp (推荐)
    private static final float DP_29 = DisplayUtil.dp2px(29); //29dp (推荐)
    private static final float Y_WIDTH = DisplayUtil.dp2px(18);
    private static final float Y_GAP = DisplayUtil.dp2px(4); //刻度线与轴的距离 (推荐)
    private static final float X_GAP = DisplayUtil.dp2px(7); //刻度线与轴的距离 (推荐)

    /**
     * Maximum horizontal travel, in pixels, between down and up for a touch to count as a tap in
     * onTouchEvent.
     */
    private final int mTouchSlop;
    /**
     * Floating window width; drawTouchItem widens it to fit its text and it is never reduced, so
     * it keeps the widest size reached so far.
     */
    private float fwWidth = DisplayUtil.dp2px(100f);
    /**
     * Fixed at half the initial 100dp width, so 50dp, even after fwWidth grows.
     */
    private float fwHeight = fwWidth / 2;   //浮窗高度

    private int primaryTextColor;   // 二级文本色
    private float primaryTextSize;  // 二级文本大小

    private float axisTextSize; // 轴文本大小
    private int axisTextColor;   // 轴文本颜色

    private int bidColor;   // 买单颜色
    private int askColor; // 卖单颜色

    private int lowestPriceColor;   // 最低价颜色
    private int highestPriceColor;  // 最高价颜色
    private int newestPriceColor;   // 最新成交价颜色

    private int floatingWindowTextColor; //浮窗文字颜色
    private float floatingWindowTextSize; //浮窗文字大小

    private int depthRectAlpha;  // 深度矩形 填充使用透明度 数值（0-255）

    private Paint mDepthPaint; // 深度矩形或曲线
    private Paint mPaint; // 通用画笔
    private Paint mTextPaint; // 文本画笔

    private Path mDepthPath; // 绘制折线或填充矩形
    private Path mPath; // 绘制刻度线
    private Path mSmallRectPath; //绘制小矩形区域
    private Path diamondPath; // 菱形
    private Path tmpPath; // 临时Path

    /**
     * Set in setData from the outermost buy and sell prices; getX divides by their difference, so
     * equal values are handled there.
     */
    private double[] mMinMaxPrice = new double[2]; //索引0、1的值分别表示此x轴的起始值和结束值
    private RectF mDepthRect = new RectF(); // 深度组件绘制区域
    private RectF mBottomAreaRect = new RectF(); //底部区域
    private RectF mFloatWindowRect = new RectF(); //浮窗

    private int mTouchItemIndex = -1; // 手指触碰项下标
    /**
     * Equals the number of buy orders after setData, so 0 means no bids and the list size means no
     * asks.
     */
    private int mSegmentIndex = -1; // 买单卖单分割下标 mTrades[index>=mSegIndex]卖单，否则为买单
    /**
     * Holds cumulative points built by setData, not the raw orders: each count is the running
     * volume summed from the inner end of its side.
     */
    private List<OrderModel> mTradeOrders = new ArrayList<>();
    private String mPriceSymbol = "$";
    private double mPriceRate = 1.0d;

    private double mNewestPrice; //最新成交价
    private double mLowestPrice; //最低价
    private double mHighestPrice;//最高价

    /**
     * Larger of the two final cumulative volumes; it is the range fed to calcScale.
     */
    private double mMaxVolume; //最大交易量
    /**
     * Volume per y grid step, so the y axis spans 0 to mYScaleValue * yAxisScaleCount; 0 makes
     * getY put every point on the bottom edge.
     */
    double mYScaleValue; //Y轴刻度线平均度量值
    /**
     * Number of y intervals; getY and drawYAxis both divide the height by it, so it must stay
     * above 0.
     */
    int yAxisScaleCount;//y轴的刻度数

    public DepthChartView(Context context) {
        this(context, null);
    }

    public DepthChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private float mTouchDownX;
    /**
     * Reads the styled attributes, each falling back to the default color, size or count given
     * here, then builds the shared paints and paths used by every draw step.
     */
    public DepthChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DepthChartView);

        primaryTextColor = ta.getColor(R.styleable.DepthChartView_primaryTextColor, 0xFF8F8F8F);
        primaryTextSize = ta.getDimension(R.styleable.DepthChartView_primaryTextSize, DisplayUtil.sp2px(12));

        axisTextSize = ta.getDimension(R.styleable.DepthChartView_axisTextSize, DisplayUtil.sp2px(10));
        axisTextColor = ta.getColor(R.styleable.DepthChartView_axisTextColor, 0xFF9B9B9B);

        bidColor = ta.getColor(R.styleable.DepthChartView_bidColor, 0xFF28B227);
        askColor = ta.getColor(R.styleable.DepthChartView_askColor, 0xFFD0011B);

        lowestPriceColor = ta.getColor(R.styleable.DepthChartView_lowestPriceColor, 0xFF28B227);
        highestPriceColor = ta.getColor(R.styleable.DepthChartView_highestPriceColor, 0xFFD001A8);
        newestPriceColor = ta.getColor(R.styleable.DepthChartView_newestPriceColor, 0xFFFF0202);

        floatingWindowTextColor = ta.getColor(R.styleable.DepthChartView_floatingWindowTextColor, 0xFF333333);
        floatingWindowTextSize = ta.getDimension(R.styleable.DepthChartView_floatingWindowTextSize, DisplayUtil.sp2px(14));

        depthRectAlpha = ta.getInt(R.styleable.DepthChartView_depthRectAlpha, 100);

        yAxisScaleCount = ta.getInt(R.styleable.DepthChartView_yAxisScaleCount, 8);

        // The TypedArray must be recycled after the last read; reading from it afterwards is not
        // allowed.
        ta.recycle();

        ViewConfiguration conf = ViewConfiguration.get(context);
        mTouchSlop = conf.getScaledTouchSlop();

        mDepthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Line width for the depth curves; the same paint is switched between stroke and fill in
        // drawDepthRect.
        mDepthPaint.setStrokeWidth(DisplayUtil.dp2px(1f));
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDepthPath = new Path();
        mPath = new Path();
        tmpPath = new Path();

        mSmallRectPath = new Path(); //绘制小矩形区域
        mSmallRectPath.rLineTo(0, 0);
        mSmallRectPath.rLineTo(DP_14, 0);
        mSmallRectPath.rLineTo(0, DP_14);
        mSmallRectPath.rLineTo(-DP_14, 0);
        mSmallRectPath.close();

        diamondPath = new Path();// 菱形
        // The diamond starts at its left vertex at the origin and spans 2 * DP_05 wide and tall,
        // so callers offset it by its left x, not its center.
        diamondPath.rLineTo(DP_05, -DP_05);
        diamondPath.rLineTo(DP_05, DP_05);
        diamondPath.rLineTo(-DP_05, DP_05);
        diamondPath.close();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Text size is set before measuring so the reserved x-label height matches the size
        // drawXAxis uses.
        mTextPaint.setTextSize(axisTextSize);
        float xTextHeight = mTextPaint.descent() - mTextPaint.ascent();
        float depthLeft = (float) getPaddingLeft();
        float depthTop = (float) getPaddingTop() + DP_14 + DP_29;
        float depthRight = (float) w - depthLeft - Y_GAP - Y_WIDTH - getPaddingRight();
        float depthBottom = (float) h
                - X_GAP
                - xTextHeight
                - DP_29 - DP_29
                - getPaddingBottom();
        mDepthRect.set(depthLeft, depthTop, depthRight, depthBottom); //深度（曲线）区域
        float bottomRectBottom = (float) h - getPaddingBottom();
        // A quarter of DP_02, which is half of the DP_02 / 2 stroke used for the box, so shifting
        // the box up keeps its bottom stroke inside the view.
        final float halfOfRectStrokeWidth = DP_02 / 2 / 2;
        mBottomAreaRect.set(depthLeft, bottomRectBottom - DP_29, depthRight, bottomRectBottom); //下部区域
        // 偏移半个线宽
        mBottomAreaRect.offset(halfOfRectStrokeWidth, -halfOfRectStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTopArea(canvas); //绘制头部区域
        drawYAxis(canvas); //绘制y轴起点、刻度、文本
        drawDepthRect(canvas); //绘制深度图形轮廓
        drawXAxis(canvas); //绘制x轴起点、刻度、文本
        drawBottomArea(canvas); //绘制底部区域
        drawTouchItem(canvas); //绘制touch item
    }

    /**
     * Works relative to the horizontal center: the buy label ends 5dp left of center with its
     * swatch to its left, and the sell swatch starts 5dp right of center with its label after it.
     */
    private void drawTopArea(Canvas canvas) {
        canvas.save();
        canvas.translate(getWidth() / 2f, 0);

        float x = -DisplayUtil.dp2px(5f);

        mTextPaint.setTextSize(primaryTextSize);
        mTextPaint.setColor(primaryTextColor);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setStrokeWidth(1f);
        float textY = -mTextPaint.ascent();
        // drawText returns the width drawn, so subtracting it moves x past the right-aligned label
        // to where the swatch ends.
        x -= drawText(canvas, "买单", x, textY, mTextPaint);
        x -= DisplayUtil.dp2px(6f);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(bidColor);
        // Alpha is set after setColor because setColor also replaces the alpha; the fill is
        // translucent and the outline drawn next is opaque.
        mPaint.setAlpha(depthRectAlpha);
        canvas.drawRect(x - DP_14, 0, x, DP_14, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAlpha(0xFF);
        canvas.drawRect(x - DP_14, 0, x, DP_14, mPaint);

        x = DisplayUtil.dp2px(5f);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(askColor);
        mPaint.setAlpha(depthRectAlpha);
        canvas.drawRect(x, 0, x + DP_14, DP_14, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAlpha(0xFF);
        canvas.drawRect(x, 0, x + DP_14, DP_14, mPaint);

        x += DP_14;
        x += DisplayUtil.dp2px(6f);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("卖单", x, textY, mTextPaint);

        canvas.restore();
    }

    /**
     * Draws three legend entries across the box, each a short line, a marker and a short line
     * followed by its label: a circle for the lowest price, a diamond for the newest and a circle
     * for the highest.
     */
    private void drawBottomArea(Canvas canvas) { //绘制底部区域
        // 底部区域线框圆角矩形
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(primaryTextColor);
        mPaint.setStrokeWidth(DP_02 / 2);
        // 外边框
        canvas.drawRoundRect(mBottomAreaRect, DP_05, DP_05, mPaint);

        mTextPaint.setTextSize(primaryTextSize);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float x = mBottomAreaRect.left + DP_14;
        //绘制最低价指示标签
        float y = mBottomAreaRect.top + mBottomAreaRect.height() / 2f;
        // Baseline that centers the text vertically on y: half the text height below y, less the
        // descent.
        float textY = y + (mTextPaint.descent() - mTextPaint.ascent()) / 2f - mTextPaint.descent();
        String text = "最低价";

        mPaint.setColor(lowestPriceColor);

        mPaint.setStrokeWidth(DP_02);
        canvas.drawLine(x, y, x + DP_08, y, mPaint);
        x += DP_08;
        mPaint.setStrokeWidth(DP_02 / 2);
        canvas.drawCircle(x + DP_08 / 2, y, DP_08 / 2, mPaint);
        x += DP_08;
        mPaint.setStrokeWidth(DP_02);
        canvas.drawLine(x, y, x + DP_08, y, mPaint);
        x += DP_08;
        x += DP_05;
        canvas.drawText(text, x, textY, mTextPaint);
        x += mTextPaint.measureText(text);

        // Width of the first entry; the gaps assume all three entries are this wide.
        float itemWidth = x - mBottomAreaRect.left - DP_14;
        // Splits the space left after the DP_14 margins on both sides and three entry widths into
        // two equal gaps between entries.
        float third = (mBottomAreaRect.width() - DP_14 * 2 - itemWidth * 3) / 2;
        x += third;
        text = "最新价";
        mPaint.setColor(newestPriceColor);

        mPaint.setStrokeWidth(DP_02);
        canvas.drawLine(x, y, x + DP_08, y, mPaint);
        x += DP_08;
        mPaint.setStrokeWidth(DP_02 / 2);
        tmpPath.rewind();
        tmpPath.addPath(diamondPath);
        // Offsetting by x puts the diamond's left vertex on the line end, and the next step
        // advances by its full width of 2 * DP_05.
        tmpPath.offset(x, y);
        canvas.drawPath(tmpPath, mPaint);
        x += DP_05 * 2;
        mPaint.setStrokeWidth(DP_02);
        canvas.drawLine(x, y, x + DP_08, y, mPaint);
        x += DP_08;
        x += DP_05;
        canvas.drawText(text, x, textY, mTextPaint);
        x += mTextPaint.measureText(text);
        x += third;

        text = "最高价";
        mPaint.setColor(highestPriceColor);
        mPaint.setStrokeWidth(DP_02);
        canvas.drawLine(x, y, x + DP_08, y, mPaint);
        x += DP_08;
        mPaint.setStrokeWidth(DP_02 / 2);
        canvas.drawCircle(x + DP_08 / 2, y, DP_08 / 2, mPaint);
        x += DP_08;
        mPaint.setStrokeWidth(DP_02);
        canvas.drawLine(x, y, x + DP_08, y, mPaint);
        x += DP_08;
        x += DP_05;
        canvas.drawText(text, x, textY, mTextPaint);
    }

    /**
     * Draws the buy points from index 0 up to mSegmentIndex, then the sell points from
     * mSegmentIndex to the end, each first as an opaque stroke and then, on the same path, closed
     * down to the bottom edge and filled with depthRectAlpha.
     */
    private void drawDepthRect(Canvas canvas) {
        // 绘制深度图形轮廓
        if (!mTradeOrders.isEmpty()) {
            OrderModel om = mTradeOrders.get(0);
            mDepthPath.rewind();
            mDepthPath.moveTo(getX(om.price), getY(om.count));
            int i = 1;
            for (; i < mSegmentIndex; i++) {
                om = mTradeOrders.get(i);
                mDepthPath.lineTo(getX(om.price), getY(om.count));
            }
            mDepthPaint.setColor(bidColor);
            mDepthPaint.setStyle(Paint.Style.STROKE);
            mDepthPaint.setAlpha(255);
            // The outline is stroked before the path is closed, so only the curve gets an opaque
            // line and the bottom and side edges do not.
            canvas.drawPath(mDepthPath, mDepthPaint);
            // om here is the last buy point, so the fill drops straight down from it to the bottom
            // and then runs along the bottom to the left edge.
            mDepthPath.lineTo(getX(om.price), mDepthRect.bottom);
            mDepthPath.lineTo(mDepthRect.left, mDepthRect.bottom);
            mDepthPath.close();
            mDepthPaint.setAlpha(depthRectAlpha);
            mDepthPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(mDepthPath, mDepthPaint);

            // 没有卖单时不绘制卖单部分
            if (mSegmentIndex < mTradeOrders.size()) {
                om = mTradeOrders.get(mSegmentIndex);
                mDepthPath.rewind();
                mDepthPath.moveTo(getX(om.price), getY(om.count));
                for (i = mSegmentIndex + 1; i < mTradeOrders.size(); i++) {
                    om = mTradeOrders.get(i);
                    mDepthPath.lineTo(getX(om.price), getY(om.count));
                }
                mDepthPaint.setColor(askColor);
                mDepthPaint.setStyle(Paint.Style.STROKE);
                mDepthPaint.setAlpha(255);
                canvas.drawPath(mDepthPath, mDepthPaint);
                // The sell fill runs from the last point down to the bottom-right corner, then
                // back along the bottom to below the first sell point before closing.
                mDepthPath.lineTo(mDepthRect.right, mDepthRect.bottom);

                mDepthPath.lineTo(getX(mTradeOrders.get(mSegmentIndex).price), mDepthRect.bottom);
                mDepthPath.close();
                mDepthPaint.setAlpha(depthRectAlpha);
                mDepthPaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(mDepthPath, mDepthPaint);
            }

            //绘制最高价、最新成交价、最低价 item

            final float radius = DisplayUtil.dp2px(4);
            final float strokeWidth = DisplayUtil.dp2px(1);
            mPaint.setStrokeWidth(strokeWidth);
            // All three price markers sit on the bottom edge of the depth area, at the x of their
            // price.
            float cy = mDepthRect.bottom;

            float cx = getX(mNewestPrice);
            // 实际绘制项为矩形内部
            if (cx >= mDepthRect.left && cx <= mDepthRect.right) {
                tmpPath.rewind();
                tmpPath.addPath(diamondPath);
                // Subtracting DP_05 centers the diamond on cx, since its origin is its left
                // vertex.
                tmpPath.offset(cx - DP_05, cy);

                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.WHITE);
                // A white fill under each colored outline hides the curve and fill behind the
                // marker.
                canvas.drawPath(tmpPath, mPaint);

                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(newestPriceColor);
                canvas.drawPath(tmpPath, mPaint);
            }

            cx = getX(mHighestPrice);
            if (cx >= mDepthRect.left && cx <= mDepthRect.right) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, radius, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(highestPriceColor);
                canvas.drawCircle(cx, cy, radius, mPaint);
            }

            cx = getX(mLowestPrice);
            if (cx >= mDepthRect.left && cx <= mDepthRect.right) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, radius, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(lowestPriceColor);
                canvas.drawCircle(cx, cy, radius, mPaint);
            }
        }
    }

    /**
     * Picks the label format from the magnitude of the top value mYScaleValue * yAxisScaleCount: 6
     * or more uses M with factor 1e-6, 3 or more uses K with factor 1e-3, 0 or more uses plain
     * numbers, and below 0 uses as many decimals as the negative magnitude. For example, with a
     * step of 200 and 8 intervals the top is 1600, magnitude 3, the step is below 1000, so labels
     * read 0.0K, 0.2K up to 1.6K.
     */
    private void drawYAxis(Canvas canvas) { //绘制y轴起点、刻度、文本
        int scale = getMagnitude(mYScaleValue * yAxisScaleCount);
        String pattern;
        double factor;
        if (scale >= 6) { //过百万
            if (mYScaleValue >= 1000000) {
                pattern = "%.0fM";
            } else {
                pattern = "%.1fM";
            }
            factor = 0.000001;
        } else if (scale >= 3) { //过千
            if (mYScaleValue >= 1000) {
                pattern = "%.0fK";
            } else {
                pattern = "%.1fK";
            }
            factor = 0.001;
        } else if (scale >= 0) {
            if (mYScaleValue >= 1) {
                pattern = "%.0f";
            } else {
                pattern = "%.1f";
            }
            factor = 1;
        } else {
            // For a top value of 0.05 the magnitude is -2, giving the pattern "%.2f".
            pattern = "%." + (-scale) + "f";
            factor = 1;
        }
        mTextPaint.setColor(axisTextColor);
        mTextPaint.setTextSize(axisTextSize);
        // Dashes are 8 pixels on and 4 off; the effect is cleared at the end because mPaint is
        // shared with later steps.
        mPaint.setPathEffect(new DashPathEffect(new float[]{8, 4}, 0));
        mPaint.setStyle(Paint.Style.STROKE);


        mPaint.setStrokeWidth(1f);
        mPaint.setColor(axisTextColor);
        mPath.rewind();

        // Labels are drawn for every level from 0 up, but grid lines only above 0, since level 0
        // is the bottom edge of the depth area; text alignment is not set here and stays LEFT as
        // drawTopArea left it.
        for (int i = 0; i <= yAxisScaleCount; i++) {
            float y = getY(i * mYScaleValue);
            if (i > 0) {
                mPath.moveTo(mDepthRect.left, y);
                mPath.lineTo(mDepthRect.right, y);
            }
            // Baseline that centers the label vertically on the grid line.
            int baseY = (int)(y - mTextPaint.descent() / 2 - mTextPaint.ascent() / 2);
            canvas.drawText(String.format(Locale.getDefault(),
                    pattern, i * mYScaleValue * factor),
                    mDepthRect.right + Y_GAP,
                    baseY,
                    mTextPaint);
        }
        canvas.drawPath(mPath, mPaint);
        mPaint.setPathEffect(null);
    }

    /**
     * Draws the minimum price at the left edge, the maximum at the right edge and the newest price
     * centered at its x; prices are multiplied by mPriceRate and the formatter depends on whether
     * the rate is exactly 1.0.
     */
    private void drawXAxis(Canvas canvas) { //绘制x轴起点、刻度、文本
        // The ascent read here comes from the axis text size that drawYAxis has already set on the
        // shared paint.
        float baseline = mDepthRect.bottom + X_GAP - mTextPaint.ascent();

        mTextPaint.setColor(axisTextColor);
        mTextPaint.setTextSize(axisTextSize);
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        String text = mPriceSymbol + (mPriceRate == 1.0d ? Utils.format01(mMinMaxPrice[0] * mPriceRate) : Utils.format02(mMinMaxPrice[0] * mPriceRate));

        canvas.drawText(text, mDepthRect.left, baseline, mTextPaint);

        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        text = mPriceSymbol + (mPriceRate == 1.0d ? Utils.format01(mMinMaxPrice[1] * mPriceRate) : Utils.format02(mMinMaxPrice[1] * mPriceRate));
        canvas.drawText(text, mDepthRect.right, baseline, mTextPaint);

        text = mPriceSymbol + (mPriceRate == 1.0d ? Utils.format01(mNewestPrice * mPriceRate) : Utils.format02(mNewestPrice * mPriceRate));
        float x = getX(mNewestPrice);
        float gap = 6f;
        float y = mDepthRect.bottom + X_GAP;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        float textWidth = mTextPaint.measureText(text);
        // A white box padded 6 pixels on each side behind the newest price covers any end label
        // that would overlap it.
        canvas.drawRect(x - textWidth / 2 - gap,
                y, x + textWidth / 2 + gap,
                y + mTextPaint.descent() - mTextPaint.ascent(),
                mPaint);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, baseline, mTextPaint);
    }

    /**
     * Draws a marker on the selected point and a floating window with its price and a line of side
     * and cumulative volume; the side is buy when the index is below mSegmentIndex, otherwise
     * sell.
     */
    private void drawTouchItem(Canvas canvas) { //绘制touch item
        if ((mTouchItemIndex >= 0) && (mTouchItemIndex < mTradeOrders.size())) {
            mPaint.setStyle(Paint.Style.FILL);
            OrderModel om = mTradeOrders.get(mTouchItemIndex);
            // 绘制交易深度项指示器
            float offset = DisplayUtil.dp2px(1);
            float oX = getX(om.price) + offset;
            float oY = getY(om.count) - offset;
            // -1 as an ARGB int is opaque white: a 6dp white disc under a 4dp colored disc gives a
            // ringed dot, shifted 1dp up and right of the point.
            mPaint.setColor(-1);
            canvas.drawCircle(oX, oY, DisplayUtil.dp2px(6), mPaint);
            String orderTypeString;
            if (mTouchItemIndex < mSegmentIndex) {
                mPaint.setColor(bidColor);
                orderTypeString = "买单";
            } else {
                mPaint.setColor(askColor);
                orderTypeString = "卖单";
            }
            canvas.drawCircle(oX, oY, DisplayUtil.dp2px(4), mPaint);
            // 仅设置几个属性即可
            mTextPaint.setColor(floatingWindowTextColor);
            mTextPaint.setTextSize(floatingWindowTextSize);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            String price = mPriceSymbol + (mPriceRate == 1.0d ? Utils.format01(om.price * mPriceRate) : Utils.format02(om.price * mPriceRate));
            String volume = String.format(Locale.getDefault(), "%s: %.4f", orderTypeString, om.count);
            float textWidth = Math.max(mTextPaint.measureText(price), mTextPaint.measureText(volume));
            float backgroundWidth = textWidth + DP_08;
            //设置窗口宽度
            fwWidth = Math.max(backgroundWidth, fwWidth);
            float fwGap = DisplayUtil.dp2px(12);
            float fwl = oX - fwWidth / 2;
            float fwt = oY - fwGap - fwHeight;
            // The window goes centered above the point first; if that would pass the top, left or
            // right of the depth area, it moves beside the point, vertically centered, on the
            // left, or on the right if the left side lacks room, and is pushed down to top + gap
            // if it still starts above the top.
            if ((fwt < mDepthRect.top) || (fwl < mDepthRect.left) || (fwl + fwWidth > mDepthRect.right)) {
                fwt = oY - fwHeight / 2;
                fwl = oX - fwGap - fwWidth;
                if (fwl < mDepthRect.left) {
                    fwl = oX + fwGap;
                }
                if (fwt < mDepthRect.top) {
                    fwt = mDepthRect.top + fwGap;
                }
            }
            mFloatWindowRect.set(fwl, fwt, fwl + fwWidth, fwt + fwHeight);
            // 0x80 alpha makes the background half-transparent white so the chart shows through.
            mPaint.setColor(0x80FFFFFF);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(mFloatWindowRect, DP_02, DP_02, mPaint);

            mPaint.setColor(axisTextColor);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(1f);
            canvas.drawRoundRect(mFloatWindowRect, DP_02, DP_02, mPaint);
            float y = fwt + fwHeight / 2;
            float x = fwl + fwWidth / 2;
            // The price baseline sits one descent above the window's center line and the volume
            // baseline one ascent below it, so the two lines stack around the center.
            float ty = y - mTextPaint.descent();
            canvas.drawText(price, x, ty, mTextPaint);
            ty = y + (-mTextPaint.ascent());
            canvas.drawText(volume, x, ty, mTextPaint);
        }
    }

    /**
     * Linear map from the price range to the depth width: with prices 100 to 200, a 500-pixel
     * width and left 0, a price of 150 maps to 250. Equal ends return the center x so there is no
     * division by zero.
     */
    private float getX(double value) { //价格映射为x坐标
        if (mMinMaxPrice[1] == mMinMaxPrice[0]) {
            return mDepthRect.centerX();
        }
        double per = mDepthRect.width() / Math.abs(mMinMaxPrice[1] - mMinMaxPrice[0]);
        return (float) ((value - mMinMaxPrice[0]) * per) + mDepthRect.left;
    }

    /**
     * Inverse linear map, so volume 0 is the bottom and yAxisScaleCount * mYScaleValue is the top;
     * with 8 intervals, height 400, top 40 and step 200, volume 800 gives (8 - 4) * 50 + 40 = 240.
     */
    private float getY(double value) { //数量映射为y坐标
        if (mYScaleValue == 0) {
            return mDepthRect.bottom;
        }
        double per = mDepthRect.height() / yAxisScaleCount;
        return (float) ((yAxisScaleCount - value / mYScaleValue) * per + mDepthRect.top);
    }

    protected static float drawText(Canvas canvas, String text, float x, float y, Paint textPaint) { //绘制文本并返回其宽度
        canvas.drawText(text, x, y, textPaint);
        return textPaint.measureText(text);
    }

    /**
     * Rounds range / segment up to a whole multiple of a power of ten: 1234 over 8 is 154.25,
     * magnitude 2, so ceil(1.5425) * 100 = 200. Below 1 one extra digit is kept: 0.05 over 8 is
     * 0.00625, magnitude -3 becomes -4, giving ceil(62.5) * 0.0001 = 0.0063.
     */
    private static double calcScale(double range, int segment) { //计算每个刻度的度量值
        double tmpScale = range / segment;
        int magnitude = getMagnitude(tmpScale);
        if (magnitude < 0) {
            magnitude -= 1;
        }
        double magnitudeValue = Math.pow(10, magnitude);
        double k = Math.ceil(tmpScale / magnitudeValue);
        return k * magnitudeValue;
    }

    /**
     * Floor of log10 of the absolute value, so 1234 gives 3 and 0.05 gives -2; 0 is returned for
     * 0, where log10 has no finite value.
     */
    private static int getMagnitude(double number) { //数量级
        return (number == 0) ? 0 : (int) Math.floor(Math.log10(Math.abs(number)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float ex = event.getX();
        boolean retValue = true;
        if (action == MotionEvent.ACTION_DOWN) {
            mTouchDownX = ex;
        } else if (action == MotionEvent.ACTION_UP && Math.abs(ex - mTouchDownX) <= mTouchSlop) {
            performClick();
            int oldIndex = mTouchItemIndex;
            mTouchItemIndex = findIndexByDistance(ex);
            // A miss leaves the index at -1 and redraws only if an item was shown before.
            if (mTouchItemIndex >= 0 || oldIndex >= 0) { //新item
                invalidate();
            }
        } else {
            retValue = super.onTouchEvent(event);
        }
        return retValue;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Takes a touch x and, assuming points run left to right, finds the first point at or right of
     * it, then returns that point or the previous one, whichever is closer, ties going to the
     * previous. With xs 10, 30, 50 and x 38, the gap to 50 is 12 against 8 to 30, so 1 is
     * returned. A touch right of the last point, or a list of one point, returns -1.
     */
    private int findIndexByDistance(float distance) {
        if (!mTradeOrders.isEmpty()) {
            float diff = Math.abs(getX(mTradeOrders.get(0).price) - distance);
            for (int i = 1; i < mTradeOrders.size(); i++) {
                float curX = getX(mTradeOrders.get(i).price);
                float newDiff = curX - distance;
                if (newDiff >= 0) {
                    if (newDiff >= Math.abs(diff)) {
                        i -= 1;
                    }
                    return i;
                } else {
                    diff = newDiff;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Builds the cumulative list: buy counts are summed in list order and each sum is inserted at
     * the front, so buys end up reversed with the largest total first; sells are walked from their
     * last entry back, summed and appended. For buy counts 2, 3 and sell counts 1, 4 the points
     * hold 5, 2 then 4, 5, mSegmentIndex is 2 and mMaxVolume is 5.
     */
    public void setData(List<OrderModel> buyOrders, List<OrderModel> sellOrders) {
        // Resetting the touch index drops any selection, since its points are replaced.
        mSegmentIndex = mTouchItemIndex = -1;
        mTradeOrders.clear();
        // With both lists empty the list is cleared and the indices reset, and the price range
        // and scale keep their old values.
        if (!buyOrders.isEmpty() || !sellOrders.isEmpty()) {
            mSegmentIndex = buyOrders.size();
            double volume = 0;
            double volume2 = 0;
            int i = 0;
            for (; i < buyOrders.size(); i++) {
                OrderModel om = buyOrders.get(i);
                volume += om.count;
                mTradeOrders.add(0, new OrderModel(om.price, volume));
            }
            for (i = sellOrders.size() - 1; i >= 0; i--) {
                OrderModel om = sellOrders.get(i);
                volume2 += om.count;
                mTradeOrders.add(new OrderModel(om.price, volume2));
            }
            // The left end is the last buy entry's price, or with no buys the last sell entry's;
            // the right end is the first sell entry's price, or with no sells the first buy
            // entry's.
            mMinMaxPrice[0] = buyOrders.isEmpty() ? sellOrders.get(sellOrders.size() - 1).price : buyOrders.get(buyOrders.size() - 1).price;
            mMinMaxPrice[1] = sellOrders.isEmpty() ? buyOrders.get(0).price : sellOrders.get(0).price;
            mMaxVolume = Math.max(volume, volume2);
            double range = mMaxVolume - 0;
            mYScaleValue = calcScale(range, yAxisScaleCount);
        }
        invalidate();
    }

    /**
     * The symbol is prefixed and the rate multiplied into every price label; the view redraws only
     * when either value changes.
     */
    public void setPriceRate(String symbol, double rate) {
        if (!symbol.equals(mPriceSymbol) || (rate != mPriceRate)) {
            mPriceSymbol = symbol;
            mPriceRate = rate;
            invalidate();
        }
    }

    /**
     * These prices go through getX, so they must be in the same units as the order prices; the
     * view redraws only when one of them changes.
     */
    public void setIconicPrices(double newestPrice, double lowestPrice, double highestPrice) {
        if (newestPrice != mNewestPrice ||
                lowestPrice != mLowestPrice ||
                mHighestPrice != highestPrice) {
            mNewestPrice = newestPrice;
            mLowestPrice = lowestPrice;
            mHighestPrice = highestPrice;
            invalidate();
        }
    }
}
