package com.elteto.view.base.recycler;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerAdapter} with header and footer rows: the added header bindings come first, then
 * the list rows, then the footer bindings. onBind receives the index in the list, not the adapter
 * position.
 */
public abstract class RecyclerHFAdapter<T, B extends ViewDataBinding> extends RecyclerAdapter<T, B> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;
    private static final int HEADER_TYPES = TYPE_FOOTER - TYPE_HEADER;

    /** Moved on each clear so that new headers never get the view type of a removed one. */
    private int headerShift = 0;

    private final List<ViewDataBinding> headers = new ArrayList<>();
    private final List<ViewDataBinding> footers = new ArrayList<>();

    public RecyclerHFAdapter(Context context, List<T> list, int layoutId) {
        super(context, list, layoutId);
    }

    public void addHeader(ViewDataBinding header) {
        headers.add(header);
    }

    public void addFooter(ViewDataBinding footer) {
        footers.add(footer);
    }

    public void clearHeader() {
        headerShift = (headerShift + headers.size()) % HEADER_TYPES;
        headers.clear();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + (headerShift + position) % HEADER_TYPES;
        }
        int footer = position - headers.size() - super.getItemCount();
        if (footer >= 0) {
            return TYPE_FOOTER + footer;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER) {
            return holderOf(footers.get(viewType - TYPE_FOOTER));
        } else if (viewType >= TYPE_HEADER) {
            return holderOf(headers.get((viewType - TYPE_HEADER - headerShift + HEADER_TYPES) % HEADER_TYPES));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * A header or footer view is shown by one holder only; a new holder takes it from the old one.
     * Such a holder never reaches onBind, so the type of its binding does not matter.
     */
    @SuppressWarnings("unchecked")
    private RecyclerHolder<B> holderOf(ViewDataBinding binding) {
        View root = binding.getRoot();
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        if (root.getLayoutParams() == null) {
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder<B> holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            super.onBindViewHolder(holder, position - headers.size());
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + super.getItemCount() + footers.size();
    }
}
