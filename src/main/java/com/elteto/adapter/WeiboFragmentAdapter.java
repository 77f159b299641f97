/*
 * Fills a ListView with social feed posts, each showing author icon, name, time, comment and share
 * counts, and text. A post may also show a forwarded block and a grid of up to several pictures.
 * getView recycles rows through ViewHolder and rebuilds the forwarded text as spans. For posts
 * with pictures, it sizes a GridView to fit them and gives it a new PictureAdapter. Every picture
 * shares the click listener passed in the constructor, and its tag tells that listener which post
 * and which picture was tapped.
 */
package com.elteto.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.model.NewsListNetModel;
import com.elteto.view.module.CircleTransform;
import com.elteto.view.module.MyTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WeiboFragmentAdapter extends BaseAdapter {

    private Context mContext;
    private List<NewsListNetModel.AppContentResponseBean.ListBean> myList;
    /**
     * This listener is attached to every picture thumbnail in every post's grid.
     */
    View.OnClickListener onClickListener;

    public WeiboFragmentAdapter(Context context, View.OnClickListener onClickListener) {
        mContext = context;
        this.onClickListener = onClickListener;
    }


    /**
     * The list is stored as given, not copied, and no refresh is triggered. The caller must call
     * notifyDataSetChanged after setting it.
     */
    public void setData(List<NewsListNetModel.AppContentResponseBean.ListBean> datas) {
        this.myList = datas;
    }

    /**
     * Because setData keeps the caller's list, this empties that same list. Nothing happens before
     * the first setData.
     */
    public void clearDatas() {
        if (myList != null) {
            myList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row before data is set.
        return (myList == null) ? 0 : myList.size();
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated only when none is recycled. The holder lives in the view's tag, so
        // later calls reuse the looked-up views.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_weibo_list, null);
            viewHolder = new ViewHolder(convertView);
            // Without this, the grid could take focus from the list row.
            viewHolder.gvPic.setFocusable(false);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NewsListNetModel.AppContentResponseBean.ListBean lb = myList.get(position);

        viewHolder.tvTime.setText(lb.getRelativeDate());

        NewsListNetModel.AppContentResponseBean.Introduction introduction = lb.introductionModel;

        // The avatar is loaded at 40dp square, cropped by CircleTransform, with default_photo
        // shown until it arrives.
        Picasso.with(mContext).load(introduction.icon).resize((int) ChainforUtils.dip2px(mContext, 40), (int) ChainforUtils.dip2px(mContext, 40)).placeholder(R.mipmap.default_photo).transform(new CircleTransform(mContext)).into(viewHolder.ivIcon);
        viewHolder.tvName.setText(introduction.name);
        viewHolder.tvComments.setText(introduction.comments + "");
        viewHolder.tvShare.setText(introduction.reports + "");
        viewHolder.tvContent.setText(introduction.text + "");
        // With no forwarded post, the forwarded text is hidden and the block background is white.
        // Otherwise it uses huise.
        if (introduction.zhuanfa == null) {
            viewHolder.tvForwardingContent.setVisibility(View.GONE);
            viewHolder.ll_l.setBackgroundColor(viewHolder.white);
        } else {
            viewHolder.ll_l.setBackgroundColor(viewHolder.huise);
            viewHolder.tvForwardingContent.setVisibility(View.VISIBLE);
            NewsListNetModel.AppContentResponseBean.Introduction.Forwarding forwarding = introduction.zhuanfa;
            String text = forwarding.name + forwarding.text;
            SpannableStringBuilder builder;
            if (!TextUtils.isEmpty(introduction.url)) {
                // the "a" placeholder is replaced by the link icon
                text = text + " a原文链接";
                builder = new SpannableStringBuilder(text);
                builder.setSpan(new ImageSpan(mContext, R.mipmap.source_link, ImageSpan.ALIGN_BASELINE), text.length() - 5, text.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(viewHolder.blue), text.length() - 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder = new SpannableStringBuilder(text);
            }
            // The forwarded author's name comes first in the text, so its color covers 0 up to the
            // name's length.
            builder.setSpan(new ForegroundColorSpan(viewHolder.blue), 0, forwarding.name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvForwardingContent.setText(builder);
        }
        if (introduction.picurls != null && introduction.picurls.size() > 0) {
            viewHolder.gvPic.setVisibility(View.VISIBLE);
            // Two pictures per grid row, rounded up, so 3 pictures give h = 2.
            int h = introduction.picurls.size() / 2;
            if (introduction.picurls.size() % 2 != 0) {
                h++;
            }
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.gvPic.getLayoutParams();
            // Two columns of 85dp for several pictures, one column for a single picture.
            if (introduction.picurls.size() > 1) {
                lp.width = (int) ChainforUtils.dip2px(mContext, 85) * 2;
            } else {
                lp.width = (int) ChainforUtils.dip2px(mContext, 85);
            }
            // Each row is 80dp of picture plus 10dp of gap, minus one trailing gap. With h = 2,
            // the height is 2 × 90 − 10 = 170dp.
            lp.height = h * ((int) ChainforUtils.dip2px(mContext, 80) + (int) ChainforUtils.dip2px(mContext, 10)) - (int) ChainforUtils.dip2px(mContext, 10);
            viewHolder.gvPic.setLayoutParams(lp);
            // A new adapter is made on every bind, and it carries the post's position for the
            // picture tags.
            PictureAdapter mAdapter = new PictureAdapter();
            mAdapter.setData(introduction.picurls, position);
            viewHolder.gvPic.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            viewHolder.gvPic.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Views and colors are filled by the matching ViewBinding class when ButterKnife.bind runs in
     * the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        MyTextView tvName;
        @BindView(R.id.tv_time)
        MyTextView tvTime;
        @BindView(R.id.tv_comments)
        MyTextView tvComments;
        @BindView(R.id.tv_share)
        MyTextView tvShare;
        @BindView(R.id.tv_content)
        MyTextView tvContent;
        @BindView(R.id.tv_forwarding_content)
        MyTextView tvForwardingContent;
        @BindView(R.id.gv_pic)
        GridView gvPic;
        @BindView(R.id.ll_l)
        LinearLayout ll_l;
        @BindColor(R.color.blue3)
        int blue;
        @BindColor(R.color.huise)
        int huise;
        @BindColor(R.color.white)
        int white;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Caches the single ImageView of a recycled picture cell.
     */
    static class PicViewHolder {
        ImageView iv_pic;
    }

    /**
     * Feeds one post's pictures to its GridView. It depends on the outer adapter's context and
     * shared click listener.
     */
    class PictureAdapter extends BaseAdapter {
        List<NewsListNetModel.AppContentResponseBean.Introduction.Pic> picurls;
        int sPosition;

        /**
         * setData must run before the grid asks for a count, because getCount reads picurls
         * directly.
         */
        void setData(List<NewsListNetModel.AppContentResponseBean.Introduction.Pic> picurls, int position) {
            this.sPosition = position;
            this.picurls = picurls;
        }

        @Override
        public int getCount() {
            return picurls.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            final PicViewHolder holder;
            // The 80dp size and the click listener are set only when a cell is first inflated.
            // Recycled cells already have both.
            if (convertView == null) {
                holder = new PicViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_common_picture, null);
                holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.iv_pic.getLayoutParams();
                lp.width = (int) ChainforUtils.dip2px(mContext, 80);
                lp.height = (int) ChainforUtils.dip2px(mContext, 80);
                holder.iv_pic.setLayoutParams(lp);
                holder.iv_pic.setOnClickListener(onClickListener);
                convertView.setTag(holder);
            } else {
                holder = (PicViewHolder) convertView.getTag();
            }
            // The thumbnail URL is loaded and resized to 80dp square, with default_article shown
            // until it arrives.
            Picasso.with(mContext).load(picurls.get(i).thumbnail_pic).resize((int) ChainforUtils.dip2px(mContext, 80), (int) ChainforUtils.dip2px(mContext, 80)).placeholder(R.mipmap.default_article).into(holder.iv_pic);
            // tag is "itemPosition,picturePosition" for the click listener
            holder.iv_pic.setTag(sPosition + "," + i);
            return convertView;
        }
    }
}
