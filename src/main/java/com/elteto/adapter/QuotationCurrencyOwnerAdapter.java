/*
 * Binds search or own-list rows for currencies or trading pairs: it picks the name layout by
 * mType, colours the CNY price, and shows an icon marking whether the row is in the user's own
 * list. Tapping the icon flips the bean's isCollection flag at once, redraws the row, and then
 * calls the server through DataLayer. On success it shows a toast and sets the hosting activity's
 * result to OK; on failure it flips the flag back and redraws again. Tapping the row hides the
 * keyboard and opens either the currency detail screen (mType -1) or the pair screen with the
 * whole list.
 */
package com.elteto.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.InputUtil;
import com.elteto.common.util.NumberUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.databinding.ItemQuatationSearchBinding;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.view.base.recycler.RecyclerAdapter;
import com.elteto.view.base.recycler.RecyclerHolder;
import com.elteto.view.quatation.detail.QuatationCurrencyDetailAllActivity;
import com.elteto.view.quatation.detail.QuotationPairActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class QuotationCurrencyOwnerAdapter extends RecyclerAdapter<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean,
		ItemQuatationSearchBinding> {

	/**
	 * A value of -1 shows bare currencies, 1 shows the display name plus the pair, and any other
	 * value shows the pair alone; it is also passed on as the pair screen's type.
	 */
	final int mType;
	final String mBannerName;

	public QuotationCurrencyOwnerAdapter(Context context, int type, String bannerName, List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> mList) {
		super(context, mList, R.layout.item_quatation_search);
		mType = type;
		mBannerName = bannerName;
	}

	@Override
	public void onBind(RecyclerHolder<ItemQuatationSearchBinding> holder, final int position, final QuatationCurrencyListNetModel.AppContentResponseBean.ListBean t) {

		// The first row has no divider, and GONE also removes the space the divider would take.
		holder.binding.line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		if (mType == -1) {
			holder.binding.tvName.setText(t.getBaseCurrency());
			holder.binding.tvName2.setVisibility(View.GONE);
		} else if (mType == 1) {
			holder.binding.tvName.setText(t.getShowName());
			holder.binding.tvName2.setVisibility(View.VISIBLE);
			holder.binding.tvName2.setText(String.format("%s/%s", t.getBaseCurrency(), t.getQuoteCurrency()));
		} else {
			holder.binding.tvName.setText(String.format("%s/%s", t.getBaseCurrency(), t.getQuoteCurrency()));
			holder.binding.tvName2.setVisibility(View.GONE);
		}
		// Rows of data type 2 are coloured by the sign of the raw 24h change; all others use the
		// exPriceColor code, where 1 is green and 2 is red.
		if (t.getDataType() == 2) {
			holder.binding.tvPrice.setTextColor(ContextCompat.getColor(mContext,
					t.getChangePer24H() > 0 ? R.color.green3 : (t.getChangePer24H() < 0 ?
							R.color.red : R.color.textColorNormal)));
		} else {
			holder.binding.tvPrice.setTextColor(ContextCompat.getColor(mContext,
					t.exPriceColor == 1 ? R.color.green3 : t.exPriceColor == 2 ? R.color.red : R.color.textColorNormal));
		}
		holder.binding.tvPrice.setText(mContext.getString(R.string.s_price, NumberUtils.amountConversion4(t.getPriceCNY())));
		holder.binding.tvRate.setText(String.format(Locale.getDefault(), "%+.2f%%", t.getChangePer24H()));
		// The icon is selected whenever isCollection is non-zero.
		holder.binding.ivState.setSelected(t.getIsCollection() != 0);
		holder.binding.ivState.setOnClickListener(v -> {
			// The flag flips before the request is sent so the icon updates at once, and toggle
			// reads the new value to choose add or delete.
			t.setIsCollection(t.getIsCollection() == 0 ? 1 : 0);
			notifyItemChanged(mList.indexOf(t));
			toggle(t);
		});
		holder.binding.root.setOnClickListener(view -> {
			InputUtil.hide(mContext, view);
			if (mType == -1) {
				// Both branches use the position captured at bind time.
				mContext.startActivity(new Intent(mContext, QuatationCurrencyDetailAllActivity.class)
						.putExtra("currencyId", mList.get(position).getBaseCurrencyId())
						.putExtra("currencyName", mList.get(position).getBaseCurrency()));
			} else {
				mContext.startActivity(new Intent(mContext, QuotationPairActivity.class)
						.putExtra("position", position)
						.putExtra("data", (Serializable) mList)
						.putExtra("type", mType)
						.putExtra("bannerName", mBannerName));
			}
		});
	}

	private void toggle(QuatationCurrencyListNetModel.AppContentResponseBean.ListBean t) {
		// isCollection has already been flipped, so a value of 0 here means the user removed the
		// row and a "del" request is sent.
		String type = t.getIsCollection() == 0 ? "del" : "add";
		// The id is the pair id for data type 1 and the base currency id otherwise, joined with
		// the type: pair 42 of type 1 gives "42_1".
		String id = String.format("%s_%s", t.getDataType() == 1 ? t.getExchangePairId() : t.getBaseCurrencyId(), t.getDataType());
		DataLayer.get().getApi().toggleQuotationOwnerList(type, id)
				.compose(DataLayer.applySchedulers())
				.subscribe(model -> {
					// The toast text follows the flipped flag, and the cast below throws unless
					// the context is an Activity.
					ChainforUtils.mToast(mContext, t.getIsCollection() == 0 ? "删除自选成功" : "添加自选成功");
					((Activity) mContext).setResult(Activity.RESULT_OK);
				}, throwable -> {
					throwable.printStackTrace();
					// On failure the flag is flipped back, and the row is found again with
					// indexOf; nothing is redrawn if the bean is no longer in the list.
					t.setIsCollection(t.getIsCollection() == 0 ? 1 : 0);
					int index = mList.indexOf(t);
					if (index >= 0) {
						notifyItemChanged(index);
					}
				});
	}
}
