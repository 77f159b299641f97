package com.elteto.view.module.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Grid adapter over the caller's own list, whose items can be added, removed and moved. Every
 * change is made to that list, so the caller sees the new content and order at once.
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter implements DynamicGridAdapterInterface {

    private final Context mContext;
    private final List<Object> mItems;
    private final int mColumnCount;

    @SuppressWarnings("unchecked")
    protected BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.mContext = context;
        this.mItems = (List<Object>) items;
        this.mColumnCount = columnCount;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void add(Object item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    public void remove(Object item) {
        mItems.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public boolean canReorder(int pos) {
        return true;
    }

    /**
     * Moves the item at originalPosition to newPosition; the items between shift by one.
     */
    @Override
    public void reorderItems(int originalPosition, int newPosition) {
        Object item = mItems.remove(originalPosition);
        mItems.add(newPosition, item);
        notifyDataSetChanged();
    }

    @Override
    public int getColumnCount() {
        return mColumnCount;
    }
}
