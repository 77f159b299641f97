/*
 * Shows comments as recycled rows with an avatar, level badge, commenter name, comment text, an
 * optional like counter and a relative time with a reply label. When a comment answers another
 * member, the quoted member name and text are appended after "//@", and the "@name" part is
 * colored. The click listener passed in is attached to the like view and the time view of each new
 * row. Both views carry the row position as their tag, so the listener can tell rows apart. mType,
 * fixed at construction, decides whether likes are shown.
 */
package com.elteto.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.model.Comment2ListNetModel;
import com.elteto.view.main.App;
import com.elteto.view.module.CircleTransform;
import com.elteto.view.module.MyTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    private Context mContext;
    private List<Comment2ListNetModel.AppContentResponseBean.ListBean> myList;
    View.OnClickListener onClickListener;
    /**
     * A value of 1 shows the like counter and the like state; any other value hides tvAgree. The
     * two-argument constructor passes 1.
     */
    int mType;//1-显示点赞

    public CommentListAdapter(Context context, View.OnClickListener onClickListener) {
        this(context, onClickListener, 1);
    }

    public CommentListAdapter(Context context, View.OnClickListener onClickListener, int type) {
        mContext = context;
        this.onClickListener = onClickListener;
        mType = type;
    }

    /**
     * Stores the caller's list by reference and sends no change notice.
     */
    public void setData(List<Comment2ListNetModel.AppContentResponseBean.ListBean> list) {
        myList = list;
    }

    /**
     * Clears the caller's own list in place and refreshes. Does nothing when no list was set.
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
        // Listeners are attached only when a row is inflated, because recycled rows keep them.
        // Per-row state, including the position tags below, is rewritten on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_comment_list, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.tvAgree.setOnClickListener(onClickListener);
            viewHolder.tvTime.setOnClickListener(onClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Comment2ListNetModel.AppContentResponseBean.ListBean rb = myList.get(position);

        // Same URL scheme as the author lists, but the width and height placeholders get the pixel
        // size for 35 instead of 60.
        String textUrl = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + rb.getIcon()
                + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
        Picasso.with(mContext)
                .load(textUrl.replace("${width}", ChainforUtils.dip2px(mContext, 35) + "")
                        .replace("${height}", ChainforUtils.dip2px(mContext, 35) + ""))
                .transform(new CircleTransform(mContext))
                .placeholder(R.mipmap.default_photo)
                .into(viewHolder.ivCommentName);


        if (rb.getUserLevel() == 1) {
            viewHolder.ivLevel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivLevel.setVisibility(View.GONE);
        }
        viewHolder.tvCommentName.setText(rb.getFromMemberName());

        String content = rb.getContent();
        String mTmemberName = rb.getToMemberName();
        String mTmemberContent = rb.getToMemberContent();
        // If either the quoted name or the quoted text is null or empty, only the bare content is
        // shown, with no span.
        if (TextUtils.isEmpty(mTmemberName) || TextUtils.isEmpty(mTmemberContent)) {
            viewHolder.tvCommentContent.setText(content);
        } else {
            String all = content + "//@" + mTmemberName + "：" + mTmemberContent;
            SpannableStringBuilder spannable = new SpannableStringBuilder(all);
            // highlight "@name", which ends right before the colon
            int nameEnd = all.length() - mTmemberContent.length() - 1;
            // For content "hi", name "Bo" and quoted text "ok", all is "hi//@Bo：ok", of length 10.
            // nameEnd is then 10 - 2 - 1 = 7, the full-width colon, and nameStart is 5. The span
            // runs from 4 to 7 and covers "@Bo"; the colon is one char, which is why exactly 1 is
            // subtracted.
            int nameStart = nameEnd - mTmemberName.length();
            spannable.setSpan(new ForegroundColorSpan(viewHolder.textBlue),
                    nameStart - 1, nameEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvCommentContent.setText(spannable);
        }
        if (mType == 1) {
            // A liked comment gets red text and drawableAgree2; others get gray text and
            // drawableAgree, both as the left compound drawable.
            if (rb.getLike()) {
                viewHolder.tvAgree.setTextColor(viewHolder.textColorRed);
                viewHolder.tvAgree.setCompoundDrawablesWithIntrinsicBounds(viewHolder.drawableAgree2, null, null, null);
            } else {
                viewHolder.tvAgree.setTextColor(viewHolder.textColorGray);
                viewHolder.tvAgree.setCompoundDrawablesWithIntrinsicBounds(viewHolder.drawableAgree, null, null, null);
            }
            // The position tag lets the shared listener find the comment. It is set on each bind
            // because the view moves between rows.
            viewHolder.tvAgree.setTag(position);
            viewHolder.tvAgree.setText(rb.getLikeCount() + "");
        } else {
            // When mType is not 1, the like view is hidden and its tag and text are left unset.
            viewHolder.tvAgree.setVisibility(View.GONE);
        }
        viewHolder.tvTime.setTag(position);
        // The same tvTime view shows the relative date and a fixed reply label, and its tag
        // carries the position for the listener.
        viewHolder.tvTime.setText(rb.getRelativeDate() + " · 回复");

        return convertView;
    }

    /**
     * Static because it needs nothing from the adapter; the listeners are attached in getView
     * instead.
     */
    static class ViewHolder {
        @BindView(R.id.iv_comment_name)
        ImageView ivCommentName;
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.tv_comment_name)
        MyTextView tvCommentName;
        @BindView(R.id.tv_agree)
        MyTextView tvAgree;
        @BindView(R.id.tv_comment_content)
        MyTextView tvCommentContent;
        @BindView(R.id.tv_time)
        MyTextView tvTime;
        @BindView(R.id.line)
        View line;

        @BindColor(R.color.textColorGray)
        int textColorGray;

        @BindColor(R.color.red)
        int textColorRed;

        @BindColor(R.color.blue3)
        int textBlue;

        @BindDrawable(R.mipmap.v)
        Drawable drawableV;

        @BindDrawable(R.mipmap.agree)
        Drawable drawableAgree;

        @BindDrawable(R.mipmap.agree2)
        Drawable drawableAgree2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
