/*
 * Fills a list of currency quote rows from a list fixed at construction, showing the name,
 * market-cap rank and value, 24h amount and volume, price, and 24h change. Money values are
 * divided by the row's exCNYRate string before display. Row views are recycled through a
 * ViewHolder kept in each view's tag, and the price, tag and change badge are coloured by the sign
 * of the change.
 */
package com.elteto.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elteto.R;
import com.elteto.common.util.NumberUtils;
import com.elteto.databinding.ItemQuotationMvBinding;
import com.elteto.model.QuatationListNetModel;

import java.util.List;
import java.util.Locale;

public class QuotationAllMVAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<QuatationListNetModel.AppContentResponseBean.ListBean> mList;

	public QuotationAllMVAdapter(Context context, @NonNull List<QuatationListNetModel.AppContentResponseBean.ListBean> mList) {
		this.mContext = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int i) {
		// Every position returns a null item and id 0, so the position is the only handle on a
		// row.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder vh;
		// A null view means there is nothing to reuse, so a new binding is inflated and its holder
		// is stored in the tag; otherwise the tag already holds the holder from that earlier
		// inflation.
		if (view == null) {
			vh = new ViewHolder();
			view = vh.binding.getRoot();
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		QuatationListNetModel.AppContentResponseBean.ListBean bean = mList.get(position);

		// parseDouble throws on a null or non-numeric rate. With exPrice 700 and a rate of "7",
		// 100 is passed to amountConversion4 below.
		double rate = Double.parseDouble(bean.getExCNYRate());
		vh.binding.tvName.setText(bean.getCurrencyName());
		// %02d pads the rank to two digits, so rank 5 shows as 05; these lines set hints, not
		// text.
		vh.binding.tvMarketValue.setHint(String.format(Locale.getDefault(), "全网#%02d ¥%s",
				bean.getExMarketCapLevel(), (NumberUtils.amountConversion2(bean.getExMarketCap() / rate))));
		vh.binding.tvChange.setHint(String.format(Locale.getDefault(), "24H量/额 %s/%s",
				(NumberUtils.amountConversion3(bean.getAmount())), (NumberUtils.amountConversion2(bean.getExVolume() / rate))));
		vh.binding.tvPrice.setText(NumberUtils.amountConversion4(bean.getExPrice() / rate));
		// Colour and background use the change rounded to hundredths, so 0.004 shows neutral.
		long rt = Math.round(bean.getExRange() * 100);
		vh.binding.tvPrice.setTextColor(rt > 0 ? ContextCompat.getColor(mContext, R.color.green3)
				: (rt < 0 ? ContextCompat.getColor(mContext, R.color.red)
				: ContextCompat.getColor(mContext, R.color.textColorNormal)));
		vh.binding.tvPriceTag.setTextColor(rt > 0 ? ContextCompat.getColor(mContext, R.color.green3)
				: (rt < 0 ? ContextCompat.getColor(mContext, R.color.red)
				: ContextCompat.getColor(mContext, R.color.textColorNormal)));
		// %+.2f always shows a sign, so 1.5 becomes +1.50%.
		vh.binding.tvRate.setText(String.format(Locale.getDefault(), "%+.2f%%", bean.getExRange()));
		vh.binding.tvRate.setBackgroundResource(rt > 0 ? R.drawable.button_qt_circle_green
				: (rt < 0 ? R.drawable.button_qt_circle_red : R.drawable.button_qt_circle_gray));
		return view;
	}

	class ViewHolder {
		/**
		 * Each holder inflates its own row binding when it is created, so one holder owns exactly
		 * one row view.
		 */
		final ItemQuotationMvBinding binding = ItemQuotationMvBinding.inflate(LayoutInflater.from(mContext));

		public ViewHolder() {}
	}
}
