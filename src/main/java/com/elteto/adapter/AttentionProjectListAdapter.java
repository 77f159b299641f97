/*
 * Shows followed projects in a list. setData stores the list, and getView inflates or reuses a
 * row, builds a sized image URL from the app configuration, loads it with Picasso, fills the name
 * and concept, and picks the follow icon. Every row's follow view shares the one click listener
 * given at construction. getItem and getItemId return placeholders, so callers work from the
 * position.
 */
package com.elteto.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.model.MyAttentionProjectNetModel;
import com.elteto.view.main.App;
import com.elteto.view.module.MyTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * List adapter for followed projects. Each row uses layout_attention_project_list, and taps on the
 * follow button go to the listener passed in at construction.
 */
public class AttentionProjectListAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyAttentionProjectNetModel.AppContentResponseBean.ListBean> myList;
    private View.OnClickListener onClickListener;

    public AttentionProjectListAdapter(Context context, View.OnClickListener onClickListener) {
        mContext = context;
        this.onClickListener = onClickListener;
    }

    /**
     * Keeps the caller's list by reference and does not refresh. Call notifyDataSetChanged after
     * setting it.
     */
    public void setData(List<MyAttentionProjectNetModel.AppContentResponseBean.ListBean> list) {
        myList = list;
    }

    @Override
    public int getCount() {
        return myList == null ? 0 : myList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so code that needs a row's data indexes the list it
        // passed to setData.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout's layout_ attributes are not
            // resolved against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_attention_project_list, null);
            viewHolder = new ViewHolder(convertView);
            // The holder rides on the view's tag, so a recycled convertView gives back its bound
            // views without another lookup.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Needs setData to have run with a list covering this position; getCount returns 0 for a
        // null list, so no row is asked for before then.
        MyAttentionProjectNetModel.AppContentResponseBean.ListBean lb = myList.get(position);
        // The URL is the base, "/", the image path, "?" and the resolution template, and both
        // ${width} and ${height} are then replaced by the pixel value dip2px gives for 50dp.
        String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + lb.getImgUrl()
                + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
        // The placeholder shows while the image loads, and Picasso cancels any earlier request on
        // a reused ImageView.
        Picasso.with(mContext)
                .load(url.replace("${width}", ChainforUtils.dip2px(mContext, 50) + "")
                        .replace("${height}", ChainforUtils.dip2px(mContext, 50) + ""))
                .placeholder(R.mipmap.default_article)
                .into(viewHolder.ivPic);
        viewHolder.tvName.setText(lb.getName());
        viewHolder.tvContent.setText(lb.getConcept());
        // The fragment's click listener reads this tag to learn which row's follow button was
        // tapped.
        viewHolder.tvDetail.setTag(position);
        // 1 means followed and shows the gray icon; anything else shows the blue one.
        if (lb.getIsMutual() == 1) {
            // Only the left drawable is set; passing null for the other three clears any drawables
            // that were there.
            viewHolder.tvDetail.setCompoundDrawablesWithIntrinsicBounds(viewHolder.dGray, null, null, null);
        } else {
            viewHolder.tvDetail.setCompoundDrawablesWithIntrinsicBounds(viewHolder.dBlue, null, null, null);
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        MyTextView tvName;
        @BindView(R.id.tv_content)
        MyTextView tvContent;
        @BindView(R.id.tv_detail)
        MyTextView tvDetail;

        @BindDrawable(R.mipmap.follow_blue)
        Drawable dBlue;

        @BindDrawable(R.mipmap.follow_gray)
        Drawable dGray;

        ViewHolder(View view) {
            // Binding has to come before the listener is set, because tvDetail is null until bind
            // runs.
            ButterKnife.bind(this, view);
            // The listener is attached once, when the holder is made, so recycled rows keep it and
            // getView changes only the position tag.
            tvDetail.setOnClickListener(onClickListener);
        }
    }
}
