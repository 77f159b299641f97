/*
 * Lists order-book depth rows. Each row shows the bid amount and price on the left and the ask
 * price and amount on the right, with a bar on each side whose width scales with that side's
 * amount. Callers set the list with setData, then call amountChanged to find the largest amount
 * and setRate to pick the price multiplier, all before rows are bound. onBindViewHolder reads both
 * results, and every bar is capped by vWidth, computed once from the screen width.
 */
package com.elteto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.NumberUtils;
import com.elteto.model.QuatationPairDetailTradeOrderAmountNetModel;
import com.elteto.view.module.MyTextView;
import com.elteto.view.quatation.kline.Utils;

import java.util.List;

public class QuatationPairDetailTradeOrderAmountAdapter extends RecyclerView.Adapter<QuatationPairDetailTradeOrderAmountAdapter.ViewHolder> {

	private Context mContext;
	int vWidth;

	public QuatationPairDetailTradeOrderAmountAdapter(Context context) {
		mContext = context;
		// Half the screen less 86dp: on a 1080px screen where 86dp converts to 258px, the bar
		// limit is 540 - 258 = 282px.
		vWidth = ChainforUtils.getScreenWidth(mContext) / 2 - ChainforUtils.dip2px(mContext, 86);
	}

	List<QuatationPairDetailTradeOrderAmountNetModel.AppContentResponseBean> myList;

	public void setData(List<QuatationPairDetailTradeOrderAmountNetModel.AppContentResponseBean> listBeans) {
		myList = listBeans;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pair_detail_trade_order_amount_list, parent, false);
		return new ViewHolder(view);
	}

	/**
	 * The largest single bid or ask amount in the list; every bar width is divided by it.
	 */
	double mostAmount;

	/**
	 * mostAmount stays unchanged when the list is null or empty, and this must be run again after
	 * setData for bar widths to match the new rows.
	 */
	public void amountChanged() {
		if (myList != null && myList.size() > 0) {
			mostAmount = 0;
			for (QuatationPairDetailTradeOrderAmountNetModel.AppContentResponseBean t : myList) {
				// Each row contributes the larger of its ask and bid amounts.
				mostAmount = Math.max(mostAmount, Math.max(t.getAskAmount(), t.getBidAmount()));
			}
		}
	}

	/**
	 * The multiplier applied to every bid and ask price; it keeps its default of 0 until setRate
	 * runs on a non-empty list.
	 */
	double tRate;

	/**
	 * A rate of 1 picks the first row's CNY rate, 2 picks its USD rate, and any other value leaves
	 * prices as they are (1). Only the first row's rates are used, for all rows.
	 */
	public void setRate(double rate) {
		if (myList != null && myList.size() > 0) {
			if (rate == 1) {
				tRate = myList.get(0).getRateCNY();
			} else if (rate == 2) {
				tRate = myList.get(0).getRateUSD();
			} else {
				tRate = 1;
			}
		}
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		QuatationPairDetailTradeOrderAmountNetModel.AppContentResponseBean data = myList.get(position);
		holder.tv_amount_left.setText(Utils.format04(data.getBidAmount()));
		holder.tv_amount_right.setText(Utils.format04(data.getAskAmount()));
		holder.tv_price_left.setText(NumberUtils.amountConversion4(data.getBidPrice() * tRate));
		holder.tv_price_right.setText(NumberUtils.amountConversion4(data.getAskPrice() * tRate));
		// With vWidth 282, a bid of 5 and mostAmount 20, the width is 282*5/20 = 70.5, cut to
		// 70px.
		int wL = (int) (vWidth * data.getBidAmount() / mostAmount);
		ViewGroup.LayoutParams lp = holder.view_pic_left.getLayoutParams();
		// Very small amounts truncate to 0, so each bar keeps at least 1px.
		lp.width = wL < 1 ? 1 : wL;

		int wR = (int) (vWidth * data.getAskAmount() / mostAmount);
		holder.view_pic_right.getLayoutParams().width = wR < 1 ? 1 : wR;
	}

	@Override
	public int getItemCount() {
		return myList == null ? 0 : myList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_amount_left)
		MyTextView tv_amount_left;
		@BindView(R.id.tv_price_left)
		MyTextView tv_price_left;
		@BindView(R.id.tv_price_right)
		MyTextView tv_price_right;
		@BindView(R.id.tv_amount_right)
		MyTextView tv_amount_right;
		@BindView(R.id.view_pic_left)
		View view_pic_left;
		@BindView(R.id.view_pic_right)
		View view_pic_right;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

	}
}
