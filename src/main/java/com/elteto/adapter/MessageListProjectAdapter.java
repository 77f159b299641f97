/*
 * Shows a list of project messages in a RecyclerView using two row layouts. setData supplies the
 * list, and each item's getType() serves as its view type: type 1 rows use ViewHolder2, which
 * shows a rated comment with score and impression tags. Types 2 and 3 use ViewHolder1 and differ
 * only in whether the reply view is shown. onBindViewHolder fills the holder from the item and
 * loads the avatar with Picasso from a URL built from App's configuration. Row views and
 * ViewHolder1's project title share the listener passed to the constructor and carry tags that let
 * it tell rows apart.
 */
package com.elteto.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.model.MessageListProjectNetModel;
import com.elteto.view.main.App;
import com.elteto.view.module.CircleTransform;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.TagFlowLayout.MyTagAdapter;
import com.elteto.view.module.TagFlowLayout.MyTagFlowLayout;
import com.squareup.picasso.Picasso;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageListProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    List<MessageListProjectNetModel.AppContentResponseBean.ListBean> mList;
    View.OnClickListener mOnClickListener;
    /**
     * Labels for the five score categories, in the order onBindViewHolder pairs them with the
     * business, team, adviser, product and channel scores.
     */
    List<String> modeList;

    /**
     * Each drawable is loaded once, and every tag from its adapter gets its own copy of it as
     * background, so each tag keeps its own bounds.
     */
    Drawable dTag1, dTag2;
    int cBlue;

    public MessageListProjectAdapter(Context context, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mOnClickListener = onClickListener;

        modeList = new ArrayList<>();
        modeList.add(ChainforUtils.getResourcesString(mContext, R.string.s_pd_businessSum));
        modeList.add(ChainforUtils.getResourcesString(mContext, R.string.s_pd_team));
        modeList.add(ChainforUtils.getResourcesString(mContext, R.string.s_pd_adviser));
        modeList.add(ChainforUtils.getResourcesString(mContext, R.string.s_pd_product));
        modeList.add(ChainforUtils.getResourcesString(mContext, R.string.s_pd_channel2));

        dTag1 = mContext.getResources().getDrawable(R.drawable.textview_half_circle_empty_gray);
        dTag2 = mContext.getResources().getDrawable(R.drawable.textview_half_circle_gray2);
        cBlue = mContext.getResources().getColor(R.color.blue);
    }

    /**
     * Stores the list reference without copying it and without notifying; the caller must trigger
     * a RecyclerView notify afterwards for the rows to redraw.
     */
    public void setData(List<MessageListProjectNetModel.AppContentResponseBean.ListBean> list) {
        this.mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The data's type value selects the row layout; onCreateViewHolder and onBindViewHolder
        // handle only 1, 2 and 3.
        return mList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Types 2 and 3 inflate the same layout and holder, and onBindViewHolder applies the
        // difference between them; each row's root view gets the shared click listener.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_message_list_project2, parent, false);
                view.setOnClickListener(mOnClickListener);
                holder = new ViewHolder2(view);
                break;
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_message_list_project1, parent, false);
                view.setOnClickListener(mOnClickListener);
                holder = new ViewHolder1(view);
                break;
            case 3:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_message_list_project1, parent, false);
                view.setOnClickListener(mOnClickListener);
                holder = new ViewHolder1(view);
                break;
        }
        return holder;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // Switches on the item's type again rather than on the holder class, so each cast matches
        // only because onCreateViewHolder uses the same type-to-holder mapping.
        MessageListProjectNetModel.AppContentResponseBean.ListBean lb = mList.get(position);
        switch (lb.getType()) {
            case 1:
                ViewHolder2 holder2 = (ViewHolder2) h;
                // A type 1 row is tagged with the project id. Types 2 and 3 tag the row with its
                // position and put the project id on the title view, so the shared listener must
                // read the tag according to which view was clicked.
                holder2.view.setTag(lb.getProjectId());
                // The URL is the base URL, "/", the icon path, "?" and the resolution template.
                // Its ${width} and ${height} placeholders are then replaced with the value
                // ChainforUtils.dip2px gives for 32. For example, a template
                // "w=${width}&h=${height}" with a result of 64 becomes "w=64&h=64".
                String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl()
                        + "/" + lb.getFromIcon()
                        + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
                Picasso.with(mContext)
                        .load(url.replace("${width}", "" + ChainforUtils.dip2px(mContext, 32))
                                .replace("${height}", "" + ChainforUtils.dip2px(mContext, 32)))
                        .transform(new CircleTransform(mContext))
                        .placeholder(R.mipmap.default_photo)
                        .into(holder2.iv_photo);
                holder2.tv_name.setText(lb.getFromNickName());
                holder2.tv_time.setText(lb.getRelativeDate());

                // Color and label start as blue "一般", which is kept for commentType 2 and any
                // value other than 0, 1 or 3.
                int color = holder2.cBlue;
                String commentType = "一般";
                switch (lb.getCommentType()) {
                    case 0:
                        color = holder2.cYellow;
                        commentType = "优质";
                        break;
                    case 1:
                        color = holder2.cGreen;
                        commentType = "不错";
                        break;
                    case 3:
                        color = holder2.cRed;
                        commentType = "差";
                        break;
                }
                holder2.tv_commentType.setText(commentType);
                holder2.tv_commentType.setTextColor(color);

                // One tag per score: the label, a space and the score with one decimal in the
                // default locale, for example the team label followed by " 4.0"; tagAdapter1
                // colors everything from the first space on.
                List<String> tList = new ArrayList<>();
                tList.add(modeList.get(0) + " " + String.format("%.1f", lb.getBusiness()));
                tList.add(modeList.get(1) + " " + String.format("%.1f", lb.getTeam()));
                tList.add(modeList.get(2) + " " + String.format("%.1f", lb.getAdviser()));
                tList.add(modeList.get(3) + " " + String.format("%.1f", lb.getProduct()));
                tList.add(modeList.get(4) + " " + String.format("%.1f", lb.getChannel()));
                // The holder's tag adapters are created once in its constructor and reused on
                // every rebind, so new data is pushed with setData followed by notifyDataChanged
                // to rebuild the tag views.
                holder2.tagAdapter1.setData(tList);
                holder2.tagAdapter1.notifyDataChanged();

                holder2.tagAdapter2.setData(lb.getImpression());
                holder2.tagAdapter2.notifyDataChanged();

                holder2.tv_project_title.setText("项目来源：《" + lb.getProjectName() + "》");
                holder2.tv_content.setText(lb.getContent());
                break;
            case 2:
                // Types 2 and 3 bind identically except for the reply view's visibility; the
                // avatar here requests 30dp instead of 32dp.
                ViewHolder1 holder1 = (ViewHolder1) h;
                holder1.view.setTag(position);
                holder1.tvNewsTitle.setTag(lb.getProjectId());
                url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl()
                        + "/" + lb.getFromIcon()
                        + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
                Picasso.with(mContext)
                        .load(url.replace("${width}", "" + ChainforUtils.dip2px(mContext, 30))
                                .replace("${height}", "" + ChainforUtils.dip2px(mContext, 30)))
                        .transform(new CircleTransform(mContext))
                        .placeholder(R.mipmap.default_photo)
                        .into(holder1.ivPhoto);
                holder1.tvContent.setText(lb.getContent());
                holder1.tvTime.setText(lb.getRelativeDate());
                holder1.tvNewsTitle.setText("项目来源：《" + lb.getProjectName() + "》");
                holder1.tvReply.setVisibility(View.GONE);
                // sTitle1 is formatted with the sender's and then the receiver's nickname. The
                // first span colors the first fromNickName.length() characters and the second
                // colors the last toNickName.length() characters, so both names are highlighted
                // only when the format starts with the sender and ends with the receiver. For
                // example, "Ann" and "Bo" in a 14-character title give spans [0,3) and [12,14).
                String title = String.format(holder1.sTitle1, lb.getFromNickName(), lb.getToNickName());
                SpannableStringBuilder builder = new SpannableStringBuilder(title);
                builder.setSpan(new ForegroundColorSpan(holder1.cBlue), 0, lb.getFromNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(holder1.cBlue), title.length() - lb.getToNickName().toString().length(), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder1.tvTitle.setText(builder);
                break;
            case 3:
                holder1 = (ViewHolder1) h;
                holder1.view.setTag(position);
                holder1.tvNewsTitle.setTag(lb.getProjectId());
                url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl()
                        + "/" + lb.getFromIcon()
                        + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
                Picasso.with(mContext)
                        .load(url.replace("${width}", "" + ChainforUtils.dip2px(mContext, 30))
                                .replace("${height}", "" + ChainforUtils.dip2px(mContext, 30)))
                        .transform(new CircleTransform(mContext))
                        .placeholder(R.mipmap.default_photo)
                        .into(holder1.ivPhoto);
                holder1.tvContent.setText(lb.getContent());
                holder1.tvTime.setText(lb.getRelativeDate());
                holder1.tvNewsTitle.setText("项目来源：《" + lb.getProjectName() + "》");
                // The only difference from type 2: the reply view is shown.
                holder1.tvReply.setVisibility(View.VISIBLE);
                title = String.format(holder1.sTitle1, lb.getFromNickName(), lb.getToNickName());
                builder = new SpannableStringBuilder(title);
                builder.setSpan(new ForegroundColorSpan(holder1.cBlue), 0, lb.getFromNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(holder1.cBlue), title.length() - lb.getToNickName().toString().length(), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder1.tvTitle.setText(builder);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 until setData supplies a non-null list, so RecyclerView does not call the
        // methods that read mList before then.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Row holder for types 2 and 3; its annotated fields stay null until ButterKnife.bind in the
     * constructor returns, and only after that can the title view receive the shared listener.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {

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
        @BindColor(R.color.blue3)
        int cBlue;
        @BindString(R.string.s_message_comment_list_title1)
        String sTitle1;

        /**
         * Keeps the item view so onBindViewHolder can set the tag that the click listener reads.
         */
        View view;

        public ViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
            tvNewsTitle.setOnClickListener(mOnClickListener);
        }
    }

    /**
     * Row holder for type 1; besides binding its views, it makes both flow layouts non-clickable
     * and attaches one tag adapter to each.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.tv_name)
        MyTextView tv_name;
        @BindView(R.id.tv_time)
        MyTextView tv_time;
        @BindView(R.id.tv_commentType)
        MyTextView tv_commentType;
        @BindView(R.id.tag_layout_mode)
        MyTagFlowLayout tagLayoutMode;
        @BindView(R.id.tag_layout_feeling)
        MyTagFlowLayout tagLayoutFeeling;
        @BindView(R.id.tv_content)
        MyTextView tv_content;
        @BindView(R.id.tv_project_title)
        MyTextView tv_project_title;

        @BindColor(R.color.yellow6)
        int cYellow;
        @BindColor(R.color.green5)
        int cGreen;
        @BindColor(R.color.blue14)
        int cBlue;
        @BindColor(R.color.red6)
        int cRed;

        /**
         * Each adapter inflates one TextView per string, gives it a fresh copy of its background
         * drawable, 8dp/4dp padding, and 5dp right and bottom margins.
         */
        MyTagAdapter tagAdapter1, tagAdapter2;

        View view;

        public ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;

            tagLayoutMode.setClickable(false);
            tagLayoutFeeling.setClickable(false);

            tagAdapter1 = new MyTagAdapter<String>(){

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated with the flow layout as parent but not attached, so the view gets
                    // layout params from that parent; the MarginLayoutParams cast below relies on
                    // this.
                    TextView tv = (TextView) LayoutInflater.from(mContext)
                            .inflate(R.layout.layout_search_tv, tagLayoutMode, false);
                    SpannableStringBuilder builder = new SpannableStringBuilder(s);
                    // Here cBlue is ViewHolder2's bound blue14, which shadows the adapter's own
                    // cBlue. For "X 4.0" (length 5) the span covers indexes 1 to 5, coloring "
                    // 4.0".
                    builder.setSpan(new ForegroundColorSpan(cBlue), s.indexOf(" "), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(builder);
                    tv.setBackground(dTag1.getConstantState().newDrawable());
                    tv.setPadding(ChainforUtils.dip2px(mContext, 8), ChainforUtils.dip2px(mContext, 4), ChainforUtils.dip2px(mContext, 8), ChainforUtils.dip2px(mContext, 4));
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                    lp.rightMargin = ChainforUtils.dip2px(mContext, 5);
                    lp.bottomMargin = ChainforUtils.dip2px(mContext, 5);
                    return tv;
                }
            };
            tagLayoutMode.setAdapter(tagAdapter1);

            tagAdapter2 = new MyTagAdapter<String>() {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(mContext)
                            .inflate(R.layout.layout_search_tv, tagLayoutFeeling, false);
                    // Impression tags show their text unstyled on a copy of dTag2.
                    tv.setText(s);
                    tv.setBackground(dTag2.getConstantState().newDrawable());
                    tv.setPadding(ChainforUtils.dip2px(mContext, 8), ChainforUtils.dip2px(mContext, 4), ChainforUtils.dip2px(mContext, 8), ChainforUtils.dip2px(mContext, 4));
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                    lp.rightMargin = ChainforUtils.dip2px(mContext, 5);
                    lp.bottomMargin = ChainforUtils.dip2px(mContext, 5);
                    return tv;
                }
            };
            tagLayoutFeeling.setAdapter(tagAdapter2);
        }
    }

}
