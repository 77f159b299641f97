/*
 * Draws a span's text on a rounded rectangle, at a font size 10 px smaller than the paint's.
 * getSize measures and stores the width that draw later uses, so draw relies on getSize having run
 * first.
 */
package com.elteto.view.module;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景的Span，继承ReplacementSpan
 */
public class RadiusBackgroundSpan extends ReplacementSpan {
    private int mSize;//文字的长度
    private int mColor;
    private int mRadius;//半径
    private int mTextColor;

    int size;

    public RadiusBackgroundSpan(int radiusColor, int radius, int textColor) {
        this.mColor = radiusColor;
        this.mRadius = radius;
        this.mTextColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        size = (int) paint.getTextSize();
        paint.setTextSize(size - 10);
        // At text size 40, with a measured width of 60 px at size 30 and a radius of 8, mSize is
        // 76 and the span reserves 78.
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);//按缩小后的字号计算文字的长度
        // Restores the size so the shared paint measures the following text normally.
        paint.setTextSize(size);
        return mSize + 2;//最终的长度，留出2的间隙
    }

    @Override
    public void draw(
            Canvas canvas, CharSequence text, int start, int end,
            float x, int top, int y, int bottom, Paint paint) {

        paint.setColor(mColor);
        paint.setAntiAlias(true);// 设置画笔的锯齿效果

        x = x + 2;//整体向右移动一点

        // The box top sits 5 px below the ascent line and the bottom 4 px above the descent line,
        // which keeps the box inside the line height.
        RectF oval = new RectF(x, y + paint.ascent() + 5, x + mSize, y + paint.descent() - 4);// 设置个新的长方形
        canvas.drawRoundRect(oval, mRadius * 2, mRadius * 2, paint);

        paint.setColor(mTextColor);
        paint.setTextSize(paint.getTextSize() - 10);
        // The text starts mRadius pixels in from the box's left edge and 3 px above the baseline.
        canvas.drawText(text, start, end, x + mRadius, y - 3, paint);//把文字画上来
    }
}
