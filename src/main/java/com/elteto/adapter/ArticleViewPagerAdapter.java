package com.elteto.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elteto.view.base.LazyBaseFragment;

import java.util.List;

/**
 * Pager over a fixed list of pages. The fragments stay in the fragment manager once created, so
 * the list must not change after the adapter is set.
 */
public class ArticleViewPagerAdapter extends FragmentPagerAdapter {

    private final List<LazyBaseFragment> mList;

    public ArticleViewPagerAdapter(FragmentManager fm, List<LazyBaseFragment> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }
}
