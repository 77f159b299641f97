package com.elteto.view.module;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that can count the lines of its text before it is laid out, so a list row can decide
 * on its "more" button while it is bound.
 */
public class MyTextView extends TextView {

    /**
     * Width of the view in pixels, given by {@link #initWidth(int)}. 0 until then.
     */
    private int mWidth;

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the width (in pixels) the view will have on screen; {@link #getMyLineCount()} wraps the
     * text at this width less the horizontal padding.
     */
    public void initWidth(int width) {
        mWidth = width;
    }

    /**
     * Number of lines the whole current text takes, whatever maxLines is. Before initWidth the
     * measured width of the view is used.
     */
    public int getMyLineCount() {
        int width = textWidth();
        if (width <= 0) {
            return getLineCount();
        }
        return makeLayout(getText(), width).getLineCount();
    }

    /**
     * Width the text wraps at: the width given to initWidth (else the measured width) less the
     * horizontal padding.
     */
    protected int textWidth() {
        return (mWidth > 0 ? mWidth : getWidth()) - getPaddingLeft() - getPaddingRight();
    }

    /**
     * The text laid out at width pixels with this view's paint and line spacing.
     */
    protected StaticLayout makeLayout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
