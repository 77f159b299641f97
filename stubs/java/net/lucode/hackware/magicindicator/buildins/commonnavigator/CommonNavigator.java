// Stand-in for MagicIndicator's CommonNavigator
// (net.lucode.hackware.magicindicator.buildins.commonnavigator), which no registry serves: a row
// of titles with an indicator over them, both made by a CommonNavigatorAdapter, kept in step with
// the page events its MagicIndicator passes on. The titles keep their own widths in a row that
// scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter mAdapter;
    /**
     * true: titles that a scroll passes over light up on the way; false: a jump over several
     * pages touches only the titles it leaves and reaches.
     */
    private boolean mSkimOver;
    private boolean mAttached;

    private HorizontalScrollView mScrollView;
    private IPagerIndicator mIndicator;
    private final List<View> mTitles = new ArrayList<>();

    private int mCurrentIndex;
    private int mLastIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private float mScrollPosition;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mAttached) {
            notifyDataSetChanged();
        }
    }

    /**
     * The titles keep their own widths and scroll, which is what the app asks for (it only ever
     * switches adjust mode off); this stand-in has no mode that shares the width out.
     */
    public void setAdjustMode(boolean adjustMode) {
    }

    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    /**
     * Builds the titles and the indicator again from the adapter.
     */
    public void notifyDataSetChanged() {
        build();
    }

    /**
     * Called by MagicIndicator.setNavigator: the first build.
     */
    public void onAttachToMagicIndicator() {
        mAttached = true;
        build();
    }

    private void build() {
        removeAllViews();
        mTitles.clear();
        mIndicator = null;
        Context context = getContext();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (mCurrentIndex >= count) {
            mCurrentIndex = Math.max(0, count - 1);
        }
        mScrollPosition = mCurrentIndex;

        FrameLayout content = new FrameLayout(context);
        LinearLayout titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        for (int i = 0; i < count; i++) {
            View title = (View) mAdapter.getTitleView(context, i);
            titleContainer.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mTitles.add(title);
        }
        if (mAdapter != null) {
            mIndicator = mAdapter.getIndicator(context);
            if (mIndicator instanceof View) {
                content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        if (mIndicator != null) {
            mIndicator.setTitleViews(mTitles);
        }
        onPageSelected(mCurrentIndex);
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) mTitles.get(index);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = mTitles.size();
        if (count == 0) {
            return;
        }
        float scrollPosition = position + positionOffset;
        boolean leftToRight = scrollPosition >= mScrollPosition;
        mScrollPosition = scrollPosition;
        boolean jump = !mSkimOver && mScrollState != ViewPager.SCROLL_STATE_DRAGGING
                && Math.abs(mCurrentIndex - mLastIndex) > 1;
        for (int i = 0; i < count; i++) {
            if (jump && i != mCurrentIndex && i != mLastIndex) {
                continue;
            }
            // How far the scroll stands on title i: 1 right on it, 0 one page or more away.
            float on = Math.max(0f, 1f - Math.abs(scrollPosition - i));
            if (i == mCurrentIndex) {
                title(i).onEnter(i, count, on, leftToRight);
            } else {
                title(i).onLeave(i, count, 1f - on, leftToRight);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        followScroll();
    }

    /**
     * Marks the title and moves the indicator under it at once, so it stands there whether or not
     * scroll events follow (a pager's or FragmentContainerHelper's scroll then slides it again).
     */
    public void onPageSelected(int position) {
        int count = mTitles.size();
        mLastIndex = mCurrentIndex;
        mCurrentIndex = position;
        for (int i = 0; i < count; i++) {
            if (i == position) {
                title(i).onSelected(i, count);
            } else {
                title(i).onDeselected(i, count);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, 0f, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            mLastIndex = mCurrentIndex;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        followScroll();
    }

    /**
     * Keeps the title under the scroll position in the middle of the row.
     */
    private void followScroll() {
        if (mScrollView == null || mTitles.isEmpty()) {
            return;
        }
        int count = mTitles.size();
        int position = Math.min((int) Math.floor(mScrollPosition), count - 1);
        float offset = mScrollPosition - position;
        View current = mTitles.get(Math.max(position, 0));
        View next = mTitles.get(Math.max(Math.min(position + 1, count - 1), 0));
        float currentCenter = (current.getLeft() + current.getRight()) / 2f;
        float nextCenter = (next.getLeft() + next.getRight()) / 2f;
        float center = currentCenter + (nextCenter - currentCenter) * offset;
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
    }
}
