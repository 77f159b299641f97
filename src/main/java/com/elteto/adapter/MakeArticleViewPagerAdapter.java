package com.elteto.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of grid pages (one GridView per page).
 */
public class MakeArticleViewPagerAdapter extends PagerAdapter {

    private final List<GridView> mList = new ArrayList<>();

    /**
     * Appends the grids as pages; a grid that is already a page is not added twice.
     */
    public void add(List<GridView> list) {
        for (GridView gridView : list) {
            if (!mList.contains(gridView)) {
                mList.add(gridView);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView gridView = mList.get(position);
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
