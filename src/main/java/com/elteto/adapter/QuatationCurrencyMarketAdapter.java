/*
 * Feeds a RecyclerView with market rows from setData, each showing a source, a pair, a link text
 * and a volume prefixed with "¥". The click listener passed to the constructor is attached to both
 * the row and its link view. Both views carry the bean's url as their tag, so the listener can
 * read it from whichever view was clicked.
 */
package com.elteto.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.NumberUtils;
import com.elteto.model.QuatationCurrencyDetailMarketNetModel;
import com.elteto.view.module.MyTextView;

import java.util.List;

public class QuatationCurrencyMarketAdapter extends RecyclerView.Adapter<QuatationCurrencyMarketAdapter.ViewHolder> {
    private Context mContext;
    View.OnClickListener mOnClickListener;
    List<QuatationCurrencyDetailMarketNetModel.AppContentResponseBean.ListBean> myList;

    public QuatationCurrencyMarketAdapter(Context context, View.OnClickListener onClickListener) {
        mContext = context;
        mOnClickListener = onClickListener;
    }

    public void setData(List<QuatationCurrencyDetailMarketNetModel.AppContentResponseBean.ListBean> list) {
        this.myList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout params apply while
        // RecyclerView still adds the view itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_currency_detail_market_list, parent, false);
        // The row root gets the listener here and the link view gets the same listener in
        // ViewHolder, so a tap on either lands in one handler.
        inflate.setOnClickListener(mOnClickListener);
        return new ViewHolder(inflate);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QuatationCurrencyDetailMarketNetModel.AppContentResponseBean.ListBean bean = myList.get(position);
        // Both tags are reset on every bind, so a recycled row never hands the listener the url of
        // its previous item.
        holder.tv_home.setTag(bean.getUrl());
        holder.view.setTag(bean.getUrl());
        holder.tv_home.setText(bean.getUrl());
        holder.tv_name.setText(bean.getSource());
        holder.tv_pair.setText(bean.getPair());
        // The volume is formatted by amountConversion3, and the yuan sign is prepended literally
        // whatever the locale.
        holder.tv_exvolume.setText("¥" + NumberUtils.amountConversion3(bean.getExVolume()));
    }

    @Override
    public int getItemCount() {
        // A null list, before setData or after setData(null), shows no rows.
        return myList == null ? 0 : myList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        MyTextView tv_name;
        @BindView(R.id.tv_pair)
        MyTextView tv_pair;
        @BindView(R.id.tv_home)
        MyTextView tv_home;
        @BindView(R.id.tv_exvolume)
        MyTextView tv_exvolume;
        View view;

        @BindString(R.string.s_price)
        String sPrice;

        /**
         * view keeps the row root so onBindViewHolder can tag it. The field is set after bind,
         * which only fills the annotated fields.
         */
        public ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
            view = inflate;
            tv_home.setOnClickListener(mOnClickListener);
        }
    }
}
