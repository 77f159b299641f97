/*
 * Lists indicator models in a recycler; each row binds its KIndicatorModel and opens the settings
 * screen for that indicator's code when its title is tapped.
 */
package com.elteto.view.quatation.kline;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.elteto.R;
import com.elteto.databinding.ItemIndicatorBinding;
import com.elteto.view.base.recycler.RecyclerHFAdapter;
import com.elteto.view.base.recycler.RecyclerHolder;

import java.util.List;

public class IndicatorAdapter extends RecyclerHFAdapter<KIndicatorModel, ItemIndicatorBinding> {

    IndicatorAdapter(Context context, @NonNull List<KIndicatorModel> list) {
        super(context, list, R.layout.item_indicator);
    }

    @Override
    protected void onBind(RecyclerHolder<ItemIndicatorBinding> holder, final int position, final KIndicatorModel t) {
        holder.binding.setItem(t);
        // Flushes the binding now, so a recycled row shows the new item before it is drawn.
        holder.binding.executePendingBindings();
        // The listener captures this row's item t and is replaced on each rebind, so a tap always
        // sends the current item's code under the indicator extra.
        holder.binding.tvTitle.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, IndicatorSettingActivity.class).putExtra("indicator", t.code)));
    }

}
