/*
 * Shows authors as recycled rows with an avatar, nickname, signature, two counts and a level
 * badge, plus a detail area chosen by tabIndex, which is fixed at construction. In tab 1 the
 * tvDetail view is shown. In any other tab, tvDetail2 shows a rank number over a background picked
 * by position. Data arrives by reference through setDatas, and avatar URLs are built from the
 * app-wide configuration held by App.
 */
package com.elteto.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.model.AuthorListNetModel;
import com.elteto.view.main.App;
import com.elteto.view.module.CircleTransform;
import com.elteto.view.module.MyTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AuthorListAdapter extends BaseAdapter {
    private Context mContext;
    private List<AuthorListNetModel.AppContentResponseBean.ListBean> myList;
    /**
     * Set once in the constructor. getView compares it with 1 on every bind to choose between the
     * detail view and the rank badge.
     */
    int tabIndex;

    public AuthorListAdapter(Context context, int tabIndex) {
        mContext = context;
        this.tabIndex = tabIndex;
    }

    /**
     * Keeps the caller's list itself and sends no change notice, so notifyDataSetChanged must be
     * called afterwards.
     */
    public void setDatas(List<AuthorListNetModel.AppContentResponseBean.ListBean> list) {
        myList = list;
    }

    /**
     * Clears the shared list in place, which also empties the caller's reference. A null list is
     * left alone, and no refresh is sent.
     */
    public void clearDatas() {
        if (myList != null) {
            myList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return myList == null ? 0 : myList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is created and tagged only for a new row; recycled rows read it back. Each
        // bind must therefore reset every view that an earlier position may have changed.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_author_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AuthorListNetModel.AppContentResponseBean.ListBean lb = myList.get(position);
        // Needs the configuration to be loaded. The URL is base/icon?template, with each ${width}
        // and ${height} replaced by the pixel value for 60, so the request is square.
        String textUrl = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + lb.getIcon()
                + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
        Picasso.with(mContext)
                .load(textUrl.replace("${width}", ChainforUtils.dip2px(mContext, 60) + "")
                        .replace("${height}", ChainforUtils.dip2px(mContext, 60) + ""))
                .transform(new CircleTransform(mContext))
                .placeholder(R.mipmap.default_photo)
                .into(viewHolder.ivPic);
        viewHolder.tvName.setText(lb.getNickName());
        String sign = lb.getSign();
        if (TextUtils.isEmpty(sign)) {
            sign = viewHolder.s_author_no_sign;
        }
        viewHolder.tvContent.setText(sign);
        viewHolder.tvCreateCount.setText(lb.getNewsCount() + "");
        viewHolder.tvFlowCount.setText(lb.getBrowsingNewCount() + "");
        if (tabIndex == 1) {
            viewHolder.tvDetail.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvDetail.setVisibility(View.GONE);
            // tvDetail2 is made visible first, so a row recycled from a hidden badge shows it
            // again; the branch below may hide it once more.
            viewHolder.tvDetail2.setVisibility(View.VISIBLE);
            // The rank text is position + 1, so position 0 shows 1.
            viewHolder.tvDetail2.setText((position + 1) + "");
            // Positions 0, 1 and 2 get their own backgrounds, and positions 3 to 98 share
            // author_4. From position 99 on, which would show rank 100, the badge is hidden.
            if (position == 0) {
                viewHolder.tvDetail2.setBackground(viewHolder.author_1);
            } else if (position == 1) {
                viewHolder.tvDetail2.setBackground(viewHolder.author_2);
            } else if (position == 2) {
                viewHolder.tvDetail2.setBackground(viewHolder.author_3);
            } else if (position < 99) {//显示到排名99
                viewHolder.tvDetail2.setBackground(viewHolder.author_4);
            } else {
                viewHolder.tvDetail2.setVisibility(View.GONE);

            }
        }
        // Only userLevel 1 shows the level icon; every other value hides it, including on recycled
        // rows.
        if (lb.getUserLevel() == 1) {
            viewHolder.ivLevel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivLevel.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching view binding. The constructor
     * sets no listener and no initial view state.
     */
    class ViewHolder {
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        MyTextView tvName;
        @BindView(R.id.tv_content)
        MyTextView tvContent;
        @BindView(R.id.tv_create_count)
        MyTextView tvCreateCount;
        @BindView(R.id.tv_flow_count)
        MyTextView tvFlowCount;
        @BindView(R.id.tv_detail)
        MyTextView tvDetail;
        @BindView(R.id.tv_detail2)
        MyTextView tvDetail2;

        @BindString(R.string.s_author_no_sign)
        String s_author_no_sign;

        @BindDrawable(R.mipmap.author_1)
        Drawable author_1;

        @BindDrawable(R.mipmap.author_2)
        Drawable author_2;

        @BindDrawable(R.mipmap.author_3)
        Drawable author_3;

        @BindDrawable(R.mipmap.author_4)
        Drawable author_4;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
