package com.elteto.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elteto.view.base.LazyBaseFragment;

import java.util.List;

/**
 * Pager over a list of pages that is rebuilt when the categories change. Pages the pager lets go
 * are removed from the fragment manager, so a new adapter over a new list shows the new
 * fragments, not old ones found again by position.
 */
public class ArticleViewPagerAdapter2 extends FragmentStatePagerAdapter {

    private final List<LazyBaseFragment> mList;

    public ArticleViewPagerAdapter2(FragmentManager fm, List<LazyBaseFragment> list) {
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
