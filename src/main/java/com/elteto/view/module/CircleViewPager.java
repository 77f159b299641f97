package com.elteto.view.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager that goes round in a circle (banners). The adapter given to setAdapter, with n pages,
 * is shown as n + 2 pages: page 0 repeats the last page and page n + 1 the first, so the pages
 * 1..n are the adapter's pages 0..n-1. When the user comes to rest on one of the two repeats, the
 * pager jumps to the page it repeats. The pager starts on page 1. Positions in getCurrentItem,
 * setCurrentItem and the page listeners are these shown positions.
 */
public class CircleViewPager extends ViewPager {

    private boolean canMove = true;
    private PagerAdapter innerAdapter;

    public CircleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE && innerAdapter != null) {
                    int n = innerAdapter.getCount();
                    int current = getCurrentItem();
                    if (n > 0 && current == 0) {
                        setCurrentItem(n, false);
                    } else if (n > 0 && current == n + 1) {
                        setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    /**
     * false: the pages cannot be swiped (a single banner).
     */
    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        innerAdapter = adapter;
        super.setAdapter(adapter == null ? null : new LoopAdapter(adapter));
        if (adapter != null && adapter.getCount() > 0) {
            setCurrentItem(1, false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canMove && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canMove && super.onTouchEvent(ev);
    }

    /**
     * Shows the pages of the wrapped adapter with one repeat at each end.
     */
    private static class LoopAdapter extends PagerAdapter {

        private final PagerAdapter inner;

        LoopAdapter(PagerAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        private int toInner(int position) {
            int n = inner.getCount();
            int p = (position - 1) % n;
            return p < 0 ? p + n : p;
        }

        @Override
        public int getCount() {
            int n = inner.getCount();
            return n == 0 ? 0 : n + 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return inner.instantiateItem(container, toInner(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            inner.destroyItem(container, toInner(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return inner.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            inner.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            inner.finishUpdate(container);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
