package com.elteto.view.base.recycler;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.elteto.BR;

import java.util.List;

/**
 * Adapter for row layouts that take their item as the binding variable "item". A tap on a row
 * reports its position to the item click listener.
 */
public class BindingAdapter<T> extends RecyclerAdapter<T, ViewDataBinding> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public BindingAdapter(Context context, List<T> list, int layoutId) {
        super(context, list, layoutId);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onBind(final RecyclerHolder<ViewDataBinding> holder, int position, T t) {
        holder.binding.setVariable(BR.item, t);
        holder.binding.executePendingBindings();
        holder.binding.getRoot().setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (onItemClickListener != null && p >= 0) {
                onItemClickListener.onItemClick(p);
            }
        });
    }
}
