/*
 * Lists the editable parameters of an indicator, giving each row a colour swatch and an input
 * filter capped at that item's maximum.
 */
package com.elteto.view.quatation.kline;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputFilter;

import com.elteto.R;
import com.elteto.databinding.ItemIndicatorItemBinding;
import com.elteto.view.base.recycler.RecyclerHFAdapter;
import com.elteto.view.base.recycler.RecyclerHolder;

import java.util.List;

public class IndicatorItemAdapter extends RecyclerHFAdapter<KIndicatorModel.Item, ItemIndicatorItemBinding> {

    /**
     * Index of the first item after position 0 whose tag is set, or -1 if there is none. The
     * search starts at 1, so item 0 is never the target.
     */
    private int target = -1;
    private final int[] colors;

    IndicatorItemAdapter(Context context, @NonNull List<KIndicatorModel.Item> list) {
        super(context, list, R.layout.item_indicator_item);
        colors = mContext.getResources().getIntArray(R.array.colorIndicator);
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).getTag() != null) {
                this.target = i;
                break;
            }
        }
    }

    @Override
    protected void onBind(RecyclerHolder<ItemIndicatorItemBinding> holder, final int position, final KIndicatorModel.Item t) {
        holder.binding.setItem(t);
        // Colours cycle by position and restart at colors[0] from the target: with target 3 and
        // five colours, positions 0 to 2 use colours 0 to 2, and position 3 uses colour 0 again.
        holder.binding.ivColor.setColorFilter(target > 0 && position >= target ? colors[(position - target) % colors.length] : colors[position % colors.length]);
        // The filter set is replaced on every bind, so a recycled row never keeps the previous
        // item's limit.
        holder.binding.editText.setFilters(new InputFilter[]{new NumRangeInputFilter(t.getMax())});
        holder.binding.executePendingBindings();

    }

}
