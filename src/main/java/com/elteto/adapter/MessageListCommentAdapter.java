/*
 * Feeds a list view with comment messages. setData stores the caller's list and getCount sizes the
 * list from it. getView inflates or reuses a row, binds a ViewHolder once per row, then fills the
 * avatar, content, time, source-article title and a colored title line from each bean. Every
 * holder attaches the constructor's listener to the article-title view, and getView tags that view
 * with the row position so the listener can tell which row was tapped.
 */
package com.elteto.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.model.MessageListCommentNetModel;
import com.elteto.view.main.App;
import com.elteto.view.module.CircleTransform;
import com.elteto.view.module.MyTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Description：评论区与评论的adapter
 */

public class MessageListCommentAdapter extends BaseAdapter {


    private Context context;

    /**
     * This is the caller's list itself. setData does not call notifyDataSetChanged, so the caller
     * must refresh after replacing it.
     */
    private List<MessageListCommentNetModel.AppContentResponseBean.ListBean> myList;

    public MessageListCommentAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    /**
     * Shared by every ViewHolder; it is set in the constructor, before any row is built.
     */
    View.OnClickListener onClickListener;

    public void setData(List<MessageListCommentNetModel.AppContentResponseBean.ListBean> list) {
        myList = list;
    }

    /**
     * Empties the very list passed to setData, so the caller's list is cleared too. If no list was
     * ever set, nothing happens.
     */
    public void clearData() {
        if (myList != null) {
            myList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Reports zero rows until setData supplies a non-null list.
        return myList == null ? 0 : myList.size();
    }

    @Override
    public Object getItem(int position) {
        // Neither getItem nor getItemId returns row data; listeners find the row through the
        // position tag on the article-title view instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {

        @BindView(R.id.tv_title)
        MyTextView tvTitle;

        @BindView(R.id.tv_time)
        MyTextView tvTime;

        @BindView(R.id.tv_content)
        MyTextView tvContent;

        @BindView(R.id.tv_reply)
        MyTextView tvReply;

        @BindView(R.id.tv_news_title)
        MyTextView tvNewsTitle;

        @BindView(R.id.iv_photo)
        ImageView ivPhoto;

        @BindString(R.string.s_my_article_time)
        String sTime;

        @BindColor(R.color.blue3)
        int cBlue;
        @BindString(R.string.s_message_comment_list_title1)
        String sTitle1;
        @BindString(R.string.s_message_comment_list_title2)
        String sTitle2;

        public ViewHolder(View view) {
            // Binding must come first, because tvNewsTitle is null until bind fills it.
            ButterKnife.bind(this, view);
            tvNewsTitle.setOnClickListener(onClickListener);
        }


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The holder is built and tagged only for new rows; recycled rows reuse the holder
            // stored in their tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_message_list_comment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Position stays within range because getCount reports the list size.
        MessageListCommentNetModel.AppContentResponseBean.ListBean bean = myList.get(position);

        // Joins the configured base URL, the icon path and a query template. The template's
        // ${width} and ${height} placeholders are then replaced with 30dp in pixels, for example
        // 90 on a density-3 screen.
        String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl()
                + "/" + bean.getFromIcon() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
        Picasso.with(context).load(url.replace("${width}", ChainforUtils.dip2px(context, 30) + "").replace("${height}", ChainforUtils.dip2px(context, 30) + "")).transform(new CircleTransform(context)).placeholder(R.mipmap.default_photo).into(viewHolder.ivPhoto);

        viewHolder.tvContent.setText(bean.getContent());
        viewHolder.tvTime.setText(bean.getRelativeDate());
        // Re-tagged on every call so that recycled rows report their current position to the
        // shared listener.
        viewHolder.tvNewsTitle.setTag(position);
        viewHolder.tvNewsTitle.setText("文章来源：《" + bean.getNewsTitle() + "》");


        SpannableStringBuilder style;

        // Types 1 and 3 show only the sender's nickname, and every other type shows sender and
        // receiver. Reply is hidden only for types 1 and 2. Visibility is set in each branch so a
        // recycled row never keeps a stale state.
        if (bean.getType() == 1 || bean.getType() == 3) {
            // 标题只包含发送者昵称

            // 根据type的不同 设置回复按钮的显示与隐藏
            if (bean.getType() == 1) {
                viewHolder.tvReply.setVisibility(View.GONE);
            } else {
                viewHolder.tvReply.setVisibility(View.VISIBLE);
            }

            String str = String.format(viewHolder.sTitle2, bean.getFromNickName());
            style = new SpannableStringBuilder(str);
            // Colors the first nickname-length characters, assuming the format begins with the
            // nickname; for example, "Ann" colors characters 0 to 3.
            style.setSpan(new ForegroundColorSpan(viewHolder.cBlue), 0, bean.getFromNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            // 标题包含发送者与接收者昵称

            if (bean.getType() == 2) {
                viewHolder.tvReply.setVisibility(View.GONE);

            } else {
                viewHolder.tvReply.setVisibility(View.VISIBLE);
            }

            String str = String.format(viewHolder.sTitle1, bean.getFromNickName(), bean.getToNickName());
            style = new SpannableStringBuilder(str);
            style.setSpan(new ForegroundColorSpan(viewHolder.cBlue), 0, bean.getFromNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Colors the tail matching the receiver's length, assuming the format ends with that
            // nickname; for example, a string of length 20 with "Bob" colors characters 17 to 20.
            style.setSpan(new ForegroundColorSpan(viewHolder.cBlue), str.length() - bean.getToNickName().toString().length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        viewHolder.tvTitle.setText(style);
        return convertView;
    }
}
