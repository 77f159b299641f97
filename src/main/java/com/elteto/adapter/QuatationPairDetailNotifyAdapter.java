/*
 * Shows notices in a RecyclerView: each row has a source-and-date header, a body that folds to
 * three lines or unfolds to up to twenty-two, and a "more" label. setData hands in the list, and
 * binding reads each bean's unfold flag. The body and the "more" label carry the row position as
 * their tag, and one listener passed to the constructor handles clicks on both, so it can tell
 * which row was tapped.
 */
package com.elteto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.model.QuatationPairDetailNotifyNetModel;
import com.elteto.view.module.MyTextView;

import java.util.List;

public class QuatationPairDetailNotifyAdapter extends RecyclerView.Adapter<QuatationPairDetailNotifyAdapter.ViewHolder> {

	private Context mContext;
	View.OnClickListener mOnClickListener;

	public QuatationPairDetailNotifyAdapter(Context context, View.OnClickListener onClickListener) {
		mContext = context;
		mOnClickListener = onClickListener;
	}

	List<QuatationPairDetailNotifyNetModel.AppContentResponseBean.ListBean> myList;

	public void setData(List<QuatationPairDetailNotifyNetModel.AppContentResponseBean.ListBean> listBeans) {
		myList = listBeans;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pair_detail_notify_list, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		QuatationPairDetailNotifyNetModel.AppContentResponseBean.ListBean data = myList.get(position);
		// sName is a format string filled with the source first, then the publish date.
		holder.tv_name.setText(String.format(holder.sName, data.getSource(), data.getPublicDate()));
		holder.tv_content.setText(data.getContent());
		// Holders are reused, so the position tag is set again on every bind.
		holder.tv_content.setTag(position);
		// The first row's divider is hidden but keeps its space, since INVISIBLE, unlike GONE,
		// still takes part in layout.
		if (position == 0) {
			holder.line1.setVisibility(View.INVISIBLE);
		} else {
			holder.line1.setVisibility(View.VISIBLE);
		}
		if (data.unfold) {//已经展开
			holder.tv_content.setMaxLines(22);
			// With at most 22 lines, a body of 30 counted lines shows the "more" label and a body
			// of 22 or fewer hides it.
			if (holder.tv_content.getMyLineCount() > 22) {
				holder.tvMore.setVisibility(View.VISIBLE);
				// The tag is set only while the label is visible, so only a visible label can be
				// clicked.
				holder.tvMore.setTag(position);
			} else {
				holder.tvMore.setVisibility(View.GONE);
			}
		} else {//折叠起来了
			holder.tv_content.setMaxLines(3);
			holder.tvMore.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		// Zero rows until setData has been given a list.
		return myList == null ? 0 : myList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_name)
		MyTextView tv_name;
		@BindView(R.id.tv_content)
		MyTextView tv_content;
		@BindView(R.id.tv_more)
		MyTextView tvMore;
		@BindView(R.id.line1)
		View line1;
		@BindString(R.string.s_pair_detail_notify_name)
		String sName;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			// The body width handed to MyTextView is the screen width less 55dp, set once per
			// holder before any text is bound.
			tv_content.initWidth(ChainforUtils.getScreenWidth(mContext) - ChainforUtils.dip2px(mContext, 55));
			tv_content.setOnClickListener(mOnClickListener);
			tvMore.setOnClickListener(mOnClickListener);
		}
	}
}
