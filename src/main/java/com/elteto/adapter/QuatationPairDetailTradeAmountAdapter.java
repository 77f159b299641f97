package com.elteto.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.NumberUtils;
import com.elteto.model.QuatationPairDetailTradeAmountNetModel;
import com.elteto.view.module.MyTextView;
import com.elteto.view.quatation.kline.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Recent trades of a pair: time, direction (type 0 buy, 1 sell), price and amount, with a bar
 * behind each row whose width follows the trade's share of the largest amount in the list.
 */
public class QuatationPairDetailTradeAmountAdapter extends RecyclerView.Adapter<QuatationPairDetailTradeAmountAdapter.ViewHolder> {

	private Context mContext;
	/**
	 * Widest amount bar: the screen width minus the 15dp side paddings of the row.
	 */
	int vWidth;
	private final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

	public QuatationPairDetailTradeAmountAdapter(Context context) {
		mContext = context;
		vWidth = ChainforUtils.getScreenWidth(mContext) - ChainforUtils.dip2px(mContext, 30);
	}

	List<QuatationPairDetailTradeAmountNetModel.AppContentResponseBean> myList;

	public void setData(List<QuatationPairDetailTradeAmountNetModel.AppContentResponseBean> listBeans) {
		myList = listBeans;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pair_detail_trade_amount_list, parent, false);
		return new ViewHolder(view);
	}

	double mostAmount;

	/**
	 * Call after setData and before binding, or bars scale against an old maximum. An empty or
	 * null list leaves the previous maximum untouched.
	 */
	public void amountChanged() {
		if (myList != null && myList.size() > 0) {
			mostAmount = 0;
			for (QuatationPairDetailTradeAmountNetModel.AppContentResponseBean t : myList) {
				mostAmount = Math.max(mostAmount, t.getAmount());
			}
		}
	}

	double tRate;

	/**
	 * A rate of 1 picks CNY and 2 picks USD, both read from the first row. Any other value leaves
	 * prices unconverted. tRate stays 0 until this runs on a non-empty list.
	 */
	public void setRate(int rate) {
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
		QuatationPairDetailTradeAmountNetModel.AppContentResponseBean data = myList.get(position);
		boolean isBuy = data.getType() == 0;
		int color = ContextCompat.getColor(mContext, isBuy ? R.color.green3 : R.color.red);
		holder.tv_time.setText(sdf.format(new Date(data.getTime())));
		holder.tv_type.setText(isBuy ? "买入" : "卖出");
		holder.tv_type.setTextColor(color);
		holder.tv_price.setText(NumberUtils.amountConversion4(data.getPrice() * tRate));
		holder.tv_price.setTextColor(color);
		holder.tv_amount.setText(Utils.format04(data.getAmount()));
		// Bar width is proportional to the largest amount, and at least 1px so it stays visible.
		int w = mostAmount > 0 ? (int) (vWidth * data.getAmount() / mostAmount) : 0;
		holder.view_pic.getLayoutParams().width = w < 1 ? 1 : w;
		holder.view_pic.setBackgroundColor(ContextCompat.getColor(mContext, isBuy ? R.color.green6 : R.color.red7));
		holder.view_pic.requestLayout();
	}

	@Override
	public int getItemCount() {
		return myList == null ? 0 : myList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.view_pic)
		View view_pic;
		@BindView(R.id.tv_time)
		MyTextView tv_time;
		@BindView(R.id.tv_type)
		MyTextView tv_type;
		@BindView(R.id.tv_price)
		MyTextView tv_price;
		@BindView(R.id.tv_amount)
		MyTextView tv_amount;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

	}
}
