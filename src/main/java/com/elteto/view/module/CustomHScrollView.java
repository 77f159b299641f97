package com.elteto.view.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * HorizontalScrollView for tables whose header and rows scroll sideways together. The header's
 * scroll view tells its listeners (one per row) each new position, and the rows follow. A scroll
 * view inside a list row takes no touches itself: the list passes sideways drags to the header.
 */
public class CustomHScrollView extends HorizontalScrollView {

    /**
     * Current scroll position, read by rows created later to line up with the header.
     */
    public int l;
    public int t;

    private final ScrollViewObserver mScrollViewObserver = new ScrollViewObserver();

    public CustomHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isListRow() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof AbsListView) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !isListRow() && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !isListRow() && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        this.l = l;
        this.t = t;
        mScrollViewObserver.notifyOnScrollChanged(l, t, oldl, oldt);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
        mScrollViewObserver.addOnScrollChangedListener(listener);
    }

    public ScrollViewObserver getmScrollViewObserver() {
        return mScrollViewObserver;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * The listeners of one scroll view.
     */
    public static class ScrollViewObserver {

        private final List<OnScrollChangedListener> mList = new ArrayList<>();

        public void addOnScrollChangedListener(OnScrollChangedListener listener) {
            mList.add(listener);
        }

        public void notifyOnScrollChanged(int l, int t, int oldl, int oldt) {
            for (OnScrollChangedListener listener : new ArrayList<>(mList)) {
                listener.onScrollChanged(l, t, oldl, oldt);
            }
        }

        public void clear() {
            mList.clear();
        }
    }
}
