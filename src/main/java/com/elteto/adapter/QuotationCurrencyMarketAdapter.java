/*
 * Binds trading-pair market rows through the shared RecyclerAdapter base, which supplies mContext
 * and mList. Each row shows the pair name and quote currency, the 24h amount, the CNY price, the
 * native price with its symbol flag, and the 24h change. Tapping a row opens QuotationPairActivity
 * with the whole list, the tapped position, type 1, and the row's base currency as the banner
 * name.
 */
package com.elteto.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.elteto.R;
import com.elteto.common.util.NumberUtils;
import com.elteto.databinding.LayoutQuotationCurrencyMarketBinding;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.view.base.recycler.RecyclerAdapter;
import com.elteto.view.base.recycler.RecyclerHolder;
import com.elteto.view.quatation.detail.QuotationPairActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuotationCurrencyMarketAdapter extends RecyclerAdapter<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean,
		LayoutQuotationCurrencyMarketBinding> {

	public QuotationCurrencyMarketAdapter(Context context, List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> mList) {
		super(context, mList, R.layout.layout_quotation_currency_market);
	}

	private String currencyName = "";

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	@Override
	public void onBind(RecyclerHolder<LayoutQuotationCurrencyMarketBinding> holder, final int position, final QuatationCurrencyListNetModel.AppContentResponseBean.ListBean bean) {
		holder.binding.tvColumn1Title.setText(bean.getShowName());
		holder.binding.tvColumn1Title2.setText(bean.getQuoteCurrency());
		holder.binding.tvColumn1Content.setHint(mContext.getString(R.string.s_mv_value4,
				bean.getAmount24H() == 0 ? "- -" : NumberUtils.amountConversion2(bean.getAmount24H())));
		holder.binding.tvColumn2Title.setText(bean.getPriceCNY() == 0 ? "- -" : NumberUtils.amountConversion4(bean.getPriceCNY()));
		holder.binding.tvColumn2Title2.setText(bean.getPrice() == 0 ? "- -" : NumberUtils.amountConversion5(bean.getPrice()));
		holder.binding.tvColumn2Title2F.setText(bean.getSymbolFlag());
		// An exPriceColor of 1 means green, 2 means red, and any other value the normal colour;
		// the price and its flag column share this colour.
		holder.binding.tvColumn2Title.setTextColor(ContextCompat.getColor(mContext,
				bean.exPriceColor == 1 ? R.color.green3 : bean.exPriceColor == 2 ? R.color.red : R.color.textColorNormal));
		holder.binding.tvColumn2F.setTextColor(ContextCompat.getColor(mContext,
				bean.exPriceColor == 1 ? R.color.green3 : bean.exPriceColor == 2 ? R.color.red : R.color.textColorNormal));
		// The change is coloured by its value rounded to hundredths: 0.004 rounds to 0 and stays
		// neutral, while 0.006 rounds to 1 and turns green.
		long rt = Math.round(bean.getChangePer24H() * 100);
		holder.binding.tvColumn3Title.setTextColor(ContextCompat.getColor(mContext, rt > 0 ? R.color.green3 : (rt < 0 ? R.color.red : R.color.textColorNormal)));
		holder.binding.tvColumn3Title.setText(String.format(Locale.getDefault(), "%+.2f%%", bean.getChangePer24H()));
		// The listener keeps this bind's position, and the cast to ArrayList throws if the list
		// given to the constructor is not one.
		holder.binding.getRoot().setOnClickListener(v -> {
			mContext.startActivity(new Intent(mContext, QuotationPairActivity.class)
					.putExtra("position", position)
					.putExtra("data", (ArrayList) mList)
					.putExtra("type", 1)
					.putExtra("bannerName", bean.getBaseCurrency()));
		});
	}
}
