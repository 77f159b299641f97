/*
 * Draws a grey dot for each page of the attached ViewPager in a row centred in the view, plus a
 * blue dot on top at the current page's place. The blue dot slides between the grey ones while the
 * pager scrolls. The view registers as the pager's page-change listener and passes every callback
 * on to one optional second listener. It also observes the pager adapter, so a change in page
 * count remeasures and redraws it. setViewPager must come first, with a pager that already has an
 * adapter, because setCurrentItem calls straight into the pager.
 */
package com.elteto.view.module.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.elteto.R;

/**
 * A row of dots, one per page of a ViewPager, centred; the dot of the current page is filled
 * and follows the swipe.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    private float mPageOffset;

    /**
     * Any change the pager adapter reports goes through notifyDataSetChanged, which remeasures for
     * the new dot count and redraws.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A radius of 3 dp in pixels: 6 px on a display of density 2.
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(ContextCompat.getColor(context, R.color.huise2));
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(ContextCompat.getColor(context, R.color.blue));
    }

    /**
     * Gives 0 without a pager or an adapter, so onDraw draws nothing and onMeasure asks for
     * padding only.
     */
    private int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Centres are three radii apart, which leaves a one-radius gap between dots. width is the
        // span from the first centre to the last, and startX centres that span in the padded area.
        // With 4 dots and radius 6, the span is 54 px.
        float spacing = mRadius * 3;
        float width = (count - 1) * spacing;
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, cy, mRadius, mPaintPage);
        }
        // Page plus scroll fraction places the blue dot between centres: page 1 at offset 0.5 sits
        // halfway between dots 1 and 2. The clamp keeps it from passing the last dot.
        float current = Math.min(mCurrentPage + mPageOffset, count - 1);
        canvas.drawCircle(startX + current * spacing, cy, mRadius, mPaintFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Asks for one diameter per dot plus one radius per gap, which matches the drawn row. With
        // 4 dots and radius 6: 48 + 18 = 66 px, the same as the 54 px span plus one 12 px
        // diameter. resolveSize then fits this to the parent's spec.
        int wantWidth = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius
                + Math.max(count - 1, 0) * mRadius + 1);
        int wantHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    public void setViewPager(ViewPager view) {
        mViewPager = view;
        // From here on, the pager's scroll and select callbacks below move the blue dot.
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = mViewPager.getCurrentItem();
        // redraws when pages are added to the pager's adapter later
        mViewPager.getAdapter().registerDataSetObserver(mDataSetObserver);
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // The pager is moved, and the blue dot is set to that page directly instead of waiting for
        // a pager callback.
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the page on the left and positionOffset is the fraction (0
        // to 1) moved toward the next page; onDraw adds the two.
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        // The offset is cleared so the blue dot rests exactly on the selected page.
        mPageOffset = 0;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
