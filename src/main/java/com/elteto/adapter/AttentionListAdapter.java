/*
 * Feeds a list of author entries into an AdapterView, one recycled row per author. Each row shows
 * an avatar, nickname, signature, two counts, a level badge and a follow indicator. The caller
 * supplies the list through setData and a click listener that is shared by every row's tvDetail
 * view, and each row stores its position as that view's tag. getView reuses each row's ViewHolder
 * from the view tag, and it builds avatar URLs from the app-wide configuration held by App.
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

public class AttentionListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied. Null means no data, and getCount then reports 0.
     */
    private List<AuthorListNetModel.AppContentResponseBean.ListBean> myList;
    private View.OnClickListener onClickListener;

    public AttentionListAdapter(Context context, View.OnClickListener onClickListener) {
        mContext = context;
        this.onClickListener = onClickListener;
    }

    /**
     * Sends no change notice, so the caller must call notifyDataSetChanged after swapping lists.
     */
    public void setData(List<AuthorListNetModel.AppContentResponseBean.ListBean> list) {
        myList = list;
    }

    /**
     * Empties the very list passed to setData, so the caller's reference is cleared too. With no
     * list set, nothing happens and no refresh is sent.
     */
    public void clearData() {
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
        // A new row gets its holder stored as the view tag; a recycled row only reads it back.
        // Every view state changed below must therefore be set on each call, or values from an
        // earlier position would remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_author_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AuthorListNetModel.AppContentResponseBean.ListBean lb = myList.get(position);
        // Requires the app-wide configuration to be loaded. The URL is base + "/" + icon + "?" +
        // template, and every ${width} and ${height} anywhere in it becomes the same pixel size
        // that ChainforUtils.dip2px returns for 60. The result is a square request that is passed
        // through CircleTransform.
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
        // A null or empty signature falls back to the bound s_author_no_sign text.
        if (TextUtils.isEmpty(sign)) {
            sign = viewHolder.s_author_no_sign;
        }
        viewHolder.tvContent.setText(sign);
        viewHolder.tvCreateCount.setText(lb.getNewsCount() + "");
        viewHolder.tvFlowCount.setText(lb.getBrowsingNewCount() + "");
        // Rewritten on each bind so the tag follows the row now shown. The shared listener is
        // attached only once per inflated view, while that view moves between positions.
        viewHolder.tvDetail.setTag(position);
        // isMutual 1 selects dGray and any other value selects dBlue, always as the left compound
        // drawable.
        if (lb.getIsMutual() == 1) {
            viewHolder.tvDetail.setCompoundDrawablesWithIntrinsicBounds(viewHolder.dGray, null, null, null);
        } else {
            viewHolder.tvDetail.setCompoundDrawablesWithIntrinsicBounds(viewHolder.dBlue, null, null, null);
        }
        if (lb.getUserLevel() == 1) {
            viewHolder.ivLevel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivLevel.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Non-static so that its constructor can read the adapter's onClickListener.
     */
    class ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        @BindView(R.id.iv_level)
        ImageView ivLevel;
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

        @BindString(R.string.s_author_no_sign)
        String s_author_no_sign;

        @BindDrawable(R.mipmap.follow_blue)
        Drawable dBlue;

        @BindDrawable(R.mipmap.follow_gray)
        Drawable dGray;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Runs once per inflated view, after binding. tvDetail is made visible with no text
            // and no background, and it gets the shared listener; getView then changes only its
            // drawable and its tag.
            tvDetail.setVisibility(View.VISIBLE);
            tvDetail.setText("");
            tvDetail.setBackground(null);
            tvDetail.setOnClickListener(onClickListener);
        }

    }

}
