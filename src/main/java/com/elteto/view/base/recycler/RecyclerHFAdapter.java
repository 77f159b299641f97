package com.elteto.view.base.recycler;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerAdapter} with header and footer rows: the added header bindings come first, then
 * the list rows, then the footer bindings. onBind receives the index in the list, not the adapter
 * position.
 */
public abstract class RecyclerHFAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<RecyclerHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    protected final Context mContext;
    protected final List<T> mList;
    private final int layoutId;
    private final List<ViewDataBinding> headers = new ArrayList<>();
    private final List<ViewDataBinding> footers = new ArrayList<>();

    public RecyclerHFAdapter(Context context, List<T> list, int layoutId) {
        this.mContext = context;
        this.mList = list;
        this.layoutId = layoutId;
    }

    public void addHeader(ViewDataBinding header) {
        headers.add(header);
    }

    public void addFooter(ViewDataBinding footer) {
        footers.add(footer);
    }

    public void clearHeader() {
        headers.clear();
    }

    private int getListCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        int footer = position - headers.size() - getListCount();
        if (footer >= 0) {
            return TYPE_FOOTER + footer;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER) {
            return new RecyclerHolder<>(detach(footers.get(viewType - TYPE_FOOTER)));
        } else if (viewType >= TYPE_HEADER) {
            return new RecyclerHolder<>(detach(headers.get(viewType - TYPE_HEADER)));
        }
        B binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutId, parent, false);
        return new RecyclerHolder<>(binding);
    }

    /**
     * A header or footer view is shown by one holder only; a new holder takes it from the old one.
     */
    private static ViewDataBinding detach(ViewDataBinding binding) {
        View root = binding.getRoot();
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        if (root.getLayoutParams() == null) {
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return binding;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        if (getItemViewType(position) != TYPE_ITEM) {
            return;
        }
        int index = position - headers.size();
        onBind((RecyclerHolder<B>) holder, index, mList.get(index));
    }

    @Override
    public int getItemCount() {
        return headers.size() + getListCount() + footers.size();
    }

    /**
     * Fills one list row; position is the index of t in the list.
     */
    protected abstract void onBind(RecyclerHolder<B> holder, int position, T t);
}
