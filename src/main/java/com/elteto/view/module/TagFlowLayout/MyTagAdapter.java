package com.elteto.view.module.TagFlowLayout;

import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag adapter whose list is given, and may be replaced, after it is created: setData, then
 * notifyDataChanged to rebuild the tags. The list is the caller's own, so later changes to it show
 * on the next notifyDataChanged.
 */
public abstract class MyTagAdapter<T> extends TagAdapter<T> {

    private List<T> mData = new ArrayList<>();

    public MyTagAdapter() {
        super(new ArrayList<T>());
    }

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }
}
