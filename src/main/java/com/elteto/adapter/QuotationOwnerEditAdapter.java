package com.elteto.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.view.module.MyTextView;

import java.util.ArrayList;

/**
 * Watchlist rows on the edit screen: a select box, the pair (dataType 1, "base/quote" over the
 * exchange) or currency (dataType 2, base currency over "全网"), and a drag handle. Touching the
 * handle starts an ItemTouchHelper drag; tapping the row or the box toggles its selection and
 * reports the change so the screen can recount.
 */
public class QuotationOwnerEditAdapter extends RecyclerView.Adapter<QuotationOwnerEditAdapter.ViewHolder> {

	/**
	 * Told after every selection change made from a row.
	 */
	public interface OnSelectChangedListener {
		void onSelectChanged();
	}

	private final Activity mContext;
	private final ArrayList<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> mList;
	private final ItemTouchHelper mItemTouchHelper;
	private final OnSelectChangedListener mListener;

	public QuotationOwnerEditAdapter(Activity context, ArrayList<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> list,
									 ItemTouchHelper itemTouchHelper, OnSelectChangedListener listener) {
		mContext = context;
		mList = list;
		mItemTouchHelper = itemTouchHelper;
		mListener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_quotation_owner_edit, parent, false);
		return new ViewHolder(view);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		QuatationCurrencyListNetModel.AppContentResponseBean.ListBean bean = mList.get(position);
		if (bean.getDataType() == 1) {
			holder.tv_name.setText(String.format("%s/%s", bean.getBaseCurrency(), bean.getQuoteCurrency()));
			holder.tv_name2.setText(bean.getExchangeName());
		} else {
			holder.tv_name.setText(bean.getBaseCurrency());
			holder.tv_name2.setText("全网");
		}
		holder.iv_select.setSelected(bean.isSelected());
		// The holder's live position is read on each tap, since rows move while dragging.
		View.OnClickListener toggle = v -> {
			int pos = holder.getAdapterPosition();
			if (pos == RecyclerView.NO_POSITION) return;
			QuatationCurrencyListNetModel.AppContentResponseBean.ListBean t = mList.get(pos);
			t.setSelected(!t.isSelected());
			holder.iv_select.setSelected(t.isSelected());
			mListener.onSelectChanged();
		};
		holder.itemView.setOnClickListener(toggle);
		holder.iv_select.setOnClickListener(toggle);
		holder.iv_drag.setOnTouchListener((v, event) -> {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				mItemTouchHelper.startDrag(holder);
			}
			return false;
		});
	}

	@Override
	public int getItemCount() {
		return mList == null ? 0 : mList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_select)
		ImageView iv_select;
		@BindView(R.id.tv_name)
		MyTextView tv_name;
		@BindView(R.id.tv_name2)
		MyTextView tv_name2;
		@BindView(R.id.iv_drag)
		ImageView iv_drag;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
