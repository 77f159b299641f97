package com.elteto.view.module;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.elteto.R;

/**
 * TextView for a long text that is shown collapsed to a few lines ending in "…展开"; tapping
 * "展开" shows it all with "收起" at the end, which collapses it again.
 */
public class ExpandTextView extends MyTextView {

    private static final int CLOSE_LINES = 3;
    private static final String ELLIPSIS = "…";
    private static final String OPEN = " 展开";
    private static final String CLOSE = " 收起";

    private String mText = "";
    private boolean expanded;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the text, collapsed.
     */
    public void setCloseText(String text) {
        mText = text == null ? "" : text;
        expanded = false;
        show();
    }

    private void show() {
        int width = textWidth();
        StaticLayout full = width > 0 ? makeLayout(mText, width) : null;
        if (full == null || full.getLineCount() <= CLOSE_LINES) {
            setMovementMethod(null);
            setText(mText);
            return;
        }
        SpannableStringBuilder builder;
        if (expanded) {
            builder = new SpannableStringBuilder(mText);
            appendToggle(builder, CLOSE);
        } else {
            // the longest start of the text that fits in CLOSE_LINES lines together with "…展开"
            int end = full.getLineEnd(CLOSE_LINES - 1);
            while (end > 0 && lineCount(mText.substring(0, end) + ELLIPSIS + OPEN, width) > CLOSE_LINES) {
                end--;
            }
            String head = mText.substring(0, end);
            // a line break at the cut would push the toggle to a line of its own
            while (head.endsWith("\n")) {
                head = head.substring(0, head.length() - 1);
            }
            builder = new SpannableStringBuilder(head + ELLIPSIS);
            appendToggle(builder, OPEN);
        }
        setText(builder);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(ContextCompat.getColor(getContext(), R.color.empty));
    }

    private void appendToggle(SpannableStringBuilder builder, String toggle) {
        int start = builder.length();
        builder.append(toggle);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.blue));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private int lineCount(CharSequence text, int width) {
        return makeLayout(text, width).getLineCount();
    }
}
