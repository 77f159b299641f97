/*
 * Shows search results as recycler rows, where each result is either a trading pair or a single
 * currency, chosen by its data type. onBind fills the row's name, exchange, price, price color and
 * 24-hour change. It also wires two click targets. The star button flips the item's isCollection
 * in place, redraws the row, then calls toggle, which sends the change to the server and reverts
 * it if the request fails. A row tap opens a pair screen or a currency detail screen.
 */
package com.elteto.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.NumberUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.databinding.ItemQuatationSearchBinding;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.view.base.recycler.RecyclerHFAdapter;
import com.elteto.view.base.recycler.RecyclerHolder;
import com.elteto.view.quatation.detail.QuatationCurrencyDetailAllActivity;
import com.elteto.view.quatation.detail.QuotationPairActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuotationSearchAdapter extends RecyclerHFAdapter<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean, ItemQuatationSearchBinding> {

    public QuotationSearchAdapter(Context context, List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> mList) {
        super(context, mList, R.layout.item_quatation_search);
    }

    @Override
    public void onBind(RecyclerHolder<ItemQuatationSearchBinding> holder, int holder_position, QuatationCurrencyListNetModel.AppContentResponseBean.ListBean t) {


        // Data type 1 shows as "BASE/QUOTE", for example "BTC/USDT". Any other type shows only the
        // base currency.
        if (t.getDataType() == 1) {
            holder.binding.tvName.setText(String.format("%s/%s", t.getBaseCurrency(), t.getQuoteCurrency()));
        } else {
            holder.binding.tvName.setText(t.getBaseCurrency());
        }
        holder.binding.tvName2.setText(t.getExchangeName());
        holder.binding.tvPrice.setText(mContext.getString(R.string.s_price, NumberUtils.amountConversion4(t.getPriceCNY())));
        // exPriceColor 0 gives the normal text color and 1 gives green3. Any other value gives
        // red.
        if (t.exPriceColor == 0) {
            holder.binding.tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.textColorNormal));
        } else if (t.exPriceColor == 1) {
            holder.binding.tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.green3));
        } else {
            holder.binding.tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        }
        // The sign is always printed and the value is rounded to two decimals, so 3.456 shows as
        // "+3.46%" and -1.2 as "-1.20%". The decimal mark follows the default locale.
        holder.binding.tvRate.setText(String.format(Locale.getDefault(), "%+.2f%%", t.getChangePer24H()));


        // The star is selected for any nonzero isCollection, not just 1.
        holder.binding.ivState.setSelected(t.getIsCollection() != 0);
        holder.binding.ivState.setOnClickListener(v -> {
            // If the user is not logged in, the login flow starts and the item's state stays
            // unchanged.
            if (!ChainforUtils.ifLogined()) {
                ChainforUtils.login(mContext);
                return;
            }
            // The flip must happen before toggle, because toggle reads the new value to pick "add"
            // or "del". For example, 0 becomes 1, so "add" is sent.
            t.setIsCollection(t.getIsCollection() == 0 ? 1 : 0);
            notifyItemChanged(holder.getAdapterPosition());
            toggle(t);
        });

        holder.binding.root.setOnClickListener(view -> {
            // The pair screen gets only the type-1 items, so position is an index into that
            // filtered list. With mList [coin, pairA, pairB], tapping pairB sends position 1.
            if (t.getDataType() == 1) {
                ArrayList<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> list = new ArrayList<>();
                for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean bean :
                        mList) if (bean.getDataType() == 1) list.add(bean);
                mContext.startActivity(new Intent(mContext, QuotationPairActivity.class).putExtra("position", list.indexOf(t)).putExtra("data", list).putExtra("type", 4));

            } else if (t.getDataType() == 2)
                mContext.startActivity(new Intent(mContext, QuatationCurrencyDetailAllActivity.class).putExtra("currencyId", (mList.get(holder_position)).getBaseCurrencyId()).putExtra("currencyName", mList.get(holder_position).getBaseCurrency()));


        });


    }

    /**
     * The id is "<id>_<dataType>", e.g. pair 15 gives "15_1". The toast text is chosen from
     * isCollection when the response arrives; a failed request flips isCollection back.
     */
    private void toggle(QuatationCurrencyListNetModel.AppContentResponseBean.ListBean t) {
        String type = t.getIsCollection() == 0 ? "del" : "add";
        String id = String.format("%s_%s", t.getDataType() == 1 ? t.getExchangePairId() : t.getBaseCurrencyId(), t.getDataType());
        DataLayer.get().getApi()
                .toggleQuotationOwnerList(type, id)
                .compose(DataLayer.applySchedulers())
                .subscribe(model -> ChainforUtils.mToast(mContext, t.getIsCollection() == 0 ? "删除自选成功" : "添加自选成功"), throwable -> {
                    throwable.printStackTrace();
                    // The server did not store the change, so the row shows the old state again.
                    t.setIsCollection(t.getIsCollection() == 0 ? 1 : 0);
                    // All rows are refreshed, not one position, because the list may have changed
                    // since the tap.
                    notifyDataSetChanged();
                });
    }


}
