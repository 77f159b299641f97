/*
 * Feeds a RecyclerView on a project's comment screen from one list of ProjectDetailCommentTypeBase
 * items, using each item's type to pick one of three layouts: type 1 is a score summary header,
 * type 2 a row of filter tabs, and any other type a single comment. The bind step checks the
 * holder's class and casts the list item to the matching model class, so each item's type and
 * class must agree. One click listener passed to the constructor is attached to the comment rows,
 * the like counters, the header's create button and the five tabs; rows carry the comment id and
 * like counters the position as view tags for it to read.
 */
package com.elteto.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.model.ProjectDetailCommentListNetModel;
import com.elteto.model.ProjectDetailCommentTopNetModel;
import com.elteto.model.ProjectDetailCommentTypeBase;
import com.elteto.view.main.App;
import com.elteto.view.module.CircleTransform;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.TagFlowLayout.MyTagAdapter;
import com.elteto.view.module.TagFlowLayout.MyTagFlowLayout;
import com.hedgehog.ratingbar.RatingBar;
import com.squareup.picasso.Picasso;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ProjectDetailCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Used for inflating layouts, loading images and the dp conversions in the tag views.
     */
    Context mContext;
    /**
     * Shared by every clickable view the holders wire up; the adapter itself never handles a
     * click.
     */
    View.OnClickListener mOnClickListener;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list show up once it
     * notifies the adapter; may be null, which getItemCount treats as empty.
     */
    List<ProjectDetailCommentTypeBase> mList;

    /**
     * Five category labels in a fixed order: indexes 0 to 4 pair with the business, team, adviser,
     * product and channel scores in onBindViewHolder.
     */
    List<String> modeList;
    int cBlue;
    /**
     * One drawable instance, loaded once, assigned as the background of every score tag in every
     * row.
     */
    Drawable dTag1;

    public ProjectDetailCommentAdapter(Context context, View.OnClickListener onClickListener, List<ProjectDetailCommentTypeBase> list)
    {
        mContext = context;
        mOnClickListener = onClickListener;
        mList = list;

        modeList = new ArrayList<>();
        modeList.add(ChainforUtils.getResourcesString(mContext, R.string.s_pd_businessSum));
        modeList.add(ChainforUtils.getResourcesString(mContext, R.string.s_pd_team));
        modeList.add(ChainforUtils.getResourcesString(mContext, R.string.s_pd_adviser));
        modeList.add(ChainforUtils.getResourcesString(mContext, R.string.s_pd_product));
        modeList.add(ChainforUtils.getResourcesString(mContext, R.string.s_pd_channel2));

        dTag1 = mContext.getResources().getDrawable(R.drawable.textview_half_circle_empty_gray);
        cBlue = mContext.getResources().getColor(R.color.blue);
    }

    /**
     * Returns the item's own type field; onCreateViewHolder maps 1 and 2 to the two header layouts
     * and every other value to a comment row.
     */
    @Override
    public int getItemViewType(int position)
    {
        return mList.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_project_detail_comment_top, parent, false);
            holder = new Top1ViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_project_detail_comment_suspension, parent, false);
            holder = new Top2ViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_project_detail_comment_list, parent, false);
            // Only comment rows are clickable as a whole; the bind step tags the row with the
            // comment id for the listener.
            view.setOnClickListener(mOnClickListener);
            holder = new CommentViewHolder(view);
        }
        return holder;
    }

    /**
     * Each branch casts mList.get(position) to a concrete model, which throws ClassCastException
     * if the item's class does not match the holder chosen from its type.
     */
    @Override @SuppressLint("DefaultLocale")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof CommentViewHolder) {

            final CommentViewHolder mViewHolder = (CommentViewHolder) holder;

            final ProjectDetailCommentListNetModel.AppContentResponseBean.ListBean lb = (ProjectDetailCommentListNetModel.AppContentResponseBean.ListBean) mList.get(position);
            mViewHolder.view.setTag(lb.getId());
            // The image URL is the configured base, a slash, the icon path, then a query template
            // whose ${width} and ${height} placeholders are filled with 40 dp converted to pixels
            // by ChainforUtils.dip2px; Picasso shows default_photo until the image loads and
            // passes it through CircleTransform.
            String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + lb.getIcon() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
            Picasso.with(mContext)
                    .load(url.replace("${width}", "" + ChainforUtils.dip2px(mContext, 40)).replace("${height}", "" + ChainforUtils.dip2px(mContext, 40)))
                    .transform(new CircleTransform(mContext))
                    .placeholder(R.mipmap.default_photo)
                    .into(mViewHolder.ivPhoto);

            mViewHolder.tvTime.setText(lb.getCreateDate());
            mViewHolder.tvName.setText(lb.getNickName());

            // Blue with the label 一般 is the fallback for code 2 and any code not listed; codes 0,
            // 1 and 3 override both color and label.
            int color = mViewHolder.cBlue;
            String commentType = "一般";
            switch (lb.getCommentType())
            {
                case 0: color = mViewHolder.cYellow; commentType = "优质"; break;
                case 1: color = mViewHolder.cGreen; commentType = "不错"; break;
                case 3: color = mViewHolder.cRed; commentType = "差"; break;
            }
            mViewHolder.tvCommentType.setText(commentType);
            mViewHolder.tvCommentType.setTextColor(color);

            mViewHolder.tvContent.setText(lb.getContent());
            // sLikeCount is a format string filled with the count; the position tag lets the
            // listener find this item when the counter is tapped.
            mViewHolder.tvLikeCount.setText(String.format(mViewHolder.sLikeCount, lb.getLikeCount()));
            mViewHolder.tvLikeCount.setTag(position);
            // Both branches set color and icon, which matters because a recycled holder may still
            // show the previous item's liked state.
            if (lb.isHasLike()) {
                mViewHolder.tvLikeCount.setTextColor(mViewHolder.cBlue2);
                mViewHolder.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(mViewHolder.dSmile2, null, null, null);
            }else {
                mViewHolder.tvLikeCount.setTextColor(mViewHolder.cGray);
                mViewHolder.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(mViewHolder.dSmile, null, null, null);
            }
            mViewHolder.tvReplyCount.setText(String.format(mViewHolder.sReplyCount, lb.getReplyCount()));

            // Each tag is label, one space, then the score to one decimal in the default locale,
            // e.g. a business score of 4 becomes the business label followed by " 4.0";
            // tagAdapter1 colors everything from that first space onward.
            List<String> tList = new ArrayList<>();
            tList.add(modeList.get(0) + " " + String.format("%.1f", lb.getBusiness()));
            tList.add(modeList.get(1) + " " + String.format("%.1f", lb.getTeam()));
            tList.add(modeList.get(2) + " " + String.format("%.1f", lb.getAdviser()));
            tList.add(modeList.get(3) + " " + String.format("%.1f", lb.getProduct()));
            tList.add(modeList.get(4) + " " + String.format("%.1f", lb.getChannel()));

            // The tag adapters are reused per holder, so new data must be followed by
            // notifyDataChanged to rebuild the tag views.
            mViewHolder.tagAdapter1.setData(tList);
            mViewHolder.tagAdapter1.notifyDataChanged();

            mViewHolder.tagAdapter2.setData(lb.getImpressionArray());
            mViewHolder.tagAdapter2.notifyDataChanged();

        } else if (holder instanceof Top1ViewHolder) {

            final Top1ViewHolder mViewHolder = (Top1ViewHolder) holder;

            final ProjectDetailCommentTopNetModel.AppContentResponseBean lb = (ProjectDetailCommentTopNetModel.AppContentResponseBean) mList.get(position);
            // A null header item leaves the recycled views as they were rather than failing.
            if (lb != null) {
                // A missing average counts as 0 for both the stars and the text.
                float f = lb.getAverage() == null ? 0f : lb.getAverage();
                mViewHolder.ratingbar.setStar(f);
                // For an average of 3.5 the text is "3.5分"; the span covers only the final
                // character, so just that suffix is drawn at textNormalSize pixels while the
                // number keeps the view's own size.
                String sScore = String.format("%.1f", f) + "分";
                SpannableStringBuilder spannable = new SpannableStringBuilder(sScore);
                spannable.setSpan(new AbsoluteSizeSpan(mViewHolder.textNormalSize), sScore.length()-1, sScore.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mViewHolder.tvAverage.setText(spannable);

                mViewHolder.tvCommentCount.setText(String.format(mViewHolder.sCommentCount, lb.getCommentCount()));

                // The business number is written now, but the other four numbers are written
                // inside the posted task together with the bars.
                float sum = lb.getBusinessSum();
                mViewHolder.tvBusinessSum.setText(String.format("%.1f", sum));
                // Posting defers the width math until the view has been laid out; before layout
                // vBusinessSum1.getWidth() returns 0 and every bar would be zero wide.
                mViewHolder.vBusinessSum.post(new Runnable() {
                    @Override
                    public void run() {
                        int proWidth = mViewHolder.vBusinessSum1.getWidth();

                        float sum = lb.getBusinessSum();
                        // Each score is taken as a fraction of 5 of the track width, e.g. 4.0 on a
                        // 300 px track gives 240 px; a score above 5 would give a bar wider than
                        // the track. The one business track width serves all five bars.
                        float width = (sum / 5f) * (float)proWidth;
                        mViewHolder.vBusinessSum.getLayoutParams().width = (int) width;

                        sum = lb.getTeamSum();
                        mViewHolder.tvTeamSum.setText(String.format("%.1f", sum));
                        width = (sum / 5f) * (float)proWidth;
                        mViewHolder.vTeamSum.getLayoutParams().width = (int) width;

                        sum = lb.getAdviserSum();
                        mViewHolder.tvAdviserSum.setText(String.format("%.1f", sum));
                        width = (sum / 5f) * (float)proWidth;
                        mViewHolder.vAdviserSum.getLayoutParams().width = (int) width;

                        sum = lb.getProductSum();
                        mViewHolder.tvProductSum.setText(String.format("%.1f", sum));
                        width = (sum / 5f) * (float)proWidth;
                        mViewHolder.vProductSum.getLayoutParams().width = (int) width;

                        sum = lb.getChannelSum();
                        mViewHolder.tvChannelSum.setText(String.format("%.1f", sum));
                        width = (sum / 5f) * (float)proWidth;
                        mViewHolder.vChannelSum.getLayoutParams().width = (int) width;
                    }
                });
            }

        } else {

            // Any holder that is neither a comment nor a summary header is treated as the tab bar;
            // unlike the header branch, the item is not checked for null here.
            final Top2ViewHolder mViewHolder = (Top2ViewHolder) holder;

            final ProjectDetailCommentTopNetModel.AppContentResponseBean lb = (ProjectDetailCommentTopNetModel.AppContentResponseBean) mList.get(position);
            // Each tab shows its label and count on two lines.
            mViewHolder.tv_all.setText("全部" + "\n" + lb.getTotalCount());
            mViewHolder.tv_best.setText("优质" + "\n" + lb.getExcellentCount());
            mViewHolder.tv_good.setText("不错" + "\n" + lb.getGoodCount());
            mViewHolder.tv_soso.setText("一般" + "\n" + lb.getGeneralCount());
            mViewHolder.tv_bad.setText("差" + "\n" + lb.getBadCount());

            // All five tabs are first reset to the normal color with hidden underlines, since a
            // recycled holder may still show an earlier selection.
            mViewHolder.tv_all.setTextColor(mViewHolder.textColorNormal2);
            mViewHolder.tv_best.setTextColor(mViewHolder.textColorNormal2);
            mViewHolder.tv_good.setTextColor(mViewHolder.textColorNormal2);
            mViewHolder.tv_soso.setTextColor(mViewHolder.textColorNormal2);
            mViewHolder.tv_bad.setTextColor(mViewHolder.textColorNormal2);
            mViewHolder.line_all.setVisibility(View.GONE);
            mViewHolder.line_best.setVisibility(View.GONE);
            mViewHolder.line_good.setVisibility(View.GONE);
            mViewHolder.line_soso.setVisibility(View.GONE);
            mViewHolder.line_bad.setVisibility(View.GONE);

            // selected -1 highlights the all tab and 0 to 3 highlight the best, good, so-so and
            // bad tabs, the same order as the comment-type codes in rows; any other value leaves
            // no tab highlighted.
            switch (lb.selected)
            {
                case -1:
                    mViewHolder.tv_all.setTextColor(mViewHolder.cBlue);
                    mViewHolder.line_all.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    mViewHolder.tv_best.setTextColor(mViewHolder.cBlue);
                    mViewHolder.line_best.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mViewHolder.tv_good.setTextColor(mViewHolder.cBlue);
                    mViewHolder.line_good.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mViewHolder.tv_soso.setTextColor(mViewHolder.cBlue);
                    mViewHolder.line_soso.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mViewHolder.tv_bad.setTextColor(mViewHolder.cBlue);
                    mViewHolder.line_bad.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // A null list reports no items.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds one comment row; its two tag adapters are created once here and reused every time the
     * row is rebound.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Root view, kept so the bind step can tag it with the comment id.
         */
        View view;
        @BindView(R.id.iv_photo) ImageView ivPhoto;
        @BindView(R.id.tv_name) MyTextView tvName;
        @BindView(R.id.tv_time) MyTextView tvTime;
        @BindView(R.id.tv_commentType) MyTextView tvCommentType;
        @BindView(R.id.tag_layout_mode) MyTagFlowLayout tagLayoutMode;
        @BindView(R.id.tag_layout_feeling) MyTagFlowLayout tagLayoutFeeling;
        @BindView(R.id.tv_content) MyTextView tvContent;
        @BindView(R.id.tv_like_count) MyTextView tvLikeCount;
        @BindView(R.id.tv_reply_count) TextView tvReplyCount;

        /**
         * tagAdapter1 renders the category score tags, tagAdapter2 the impression tags.
         */
        MyTagAdapter tagAdapter1;
        MyTagAdapter tagAdapter2;

        @BindString(R.string.s_like_count) String sLikeCount;
        @BindString(R.string.s_reply_count) String sReplyCount;

        @BindColor(R.color.yellow6) int cYellow;
        @BindColor(R.color.green5) int cGreen;
        @BindColor(R.color.blue14) int cBlue;
        @BindColor(R.color.red6) int cRed;
        @BindColor(R.color.blue) int cBlue2;
        @BindColor(R.color.textColorGray) int cGray;
        @BindDrawable(R.mipmap.smile) Drawable dSmile;
        @BindDrawable(R.mipmap.smile2) Drawable dSmile2;

        public CommentViewHolder(View itemView)
        {
            super(itemView);
            // Binding must come first, since every view and resource field used below is filled in
            // by this call.
            ButterKnife.bind(this, itemView);
            view = itemView;

            // Like taps go to the shared listener, which can read the position tag set during
            // binding.
            tvLikeCount.setOnClickListener(mOnClickListener);

            tagLayoutMode.setClickable(false);
            tagLayoutFeeling.setClickable(false);

            tagAdapter1 = new MyTagAdapter<String>() {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_search_tv, tagLayoutMode, false);
                    SpannableStringBuilder spannable = new SpannableStringBuilder(s);
                    // The span starts at the first space, so a string without one would give index
                    // -1 and setSpan would throw; the strings built in onBindViewHolder always
                    // contain a space.
                    spannable.setSpan(new ForegroundColorSpan(cBlue), s.indexOf(" "), s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv.setText(spannable);
                    tv.setBackground(dTag1);
                    tv.setPadding(ChainforUtils.dip2px(mContext, 8), ChainforUtils.dip2px(mContext, 4),
                            ChainforUtils.dip2px(mContext, 8), ChainforUtils.dip2px(mContext, 4));
                    // Inflating against the flow layout without attaching gives the view layout
                    // params made by that parent; the cast relies on them being
                    // MarginLayoutParams, or it throws.
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                    lp.rightMargin = ChainforUtils.dip2px(mContext, 5);
                    lp.bottomMargin = ChainforUtils.dip2px(mContext, 5);
                    return tv;
                }};
            tagLayoutMode.setAdapter(tagAdapter1);

            tagAdapter2 = new MyTagAdapter<String>() {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Impression tags use a different layout and plain text, with no colored span
                    // or background override.
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_project_create_tv, tagLayoutFeeling, false);
                    tv.setText(s);
                    tv.setPadding(ChainforUtils.dip2px(mContext, 8), ChainforUtils.dip2px(mContext, 4),
                            ChainforUtils.dip2px(mContext, 8), ChainforUtils.dip2px(mContext, 4));
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                    lp.rightMargin = ChainforUtils.dip2px(mContext, 5);
                    lp.bottomMargin = ChainforUtils.dip2px(mContext, 5);
                    return tv;
                }};
            tagLayoutFeeling.setAdapter(tagAdapter2);
        }
    }

    /**
     * Summary header holder: average score, star rating, comment count, a create button and five
     * score bars with their tracks.
     */
    class Top1ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_average) MyTextView tvAverage;
        @BindView(R.id.ratingbar) RatingBar ratingbar;
        @BindView(R.id.tv_comment_count) MyTextView tvCommentCount;
        @BindView(R.id.tv_comment_create) MyTextView tvCommentCreate;
        @BindView(R.id.tv_businessSum) MyTextView tvBusinessSum;
        @BindView(R.id.v_businessSum1) View vBusinessSum1;
        @BindView(R.id.v_businessSum) View vBusinessSum;
        @BindView(R.id.tv_teamSum) MyTextView tvTeamSum;
        @BindView(R.id.v_teamSum) View vTeamSum;
        @BindView(R.id.tv_adviserSum) MyTextView tvAdviserSum;
        @BindView(R.id.v_adviserSum) View vAdviserSum;
        @BindView(R.id.tv_productSum) MyTextView tvProductSum;
        @BindView(R.id.v_productSum) View vProductSum;
        @BindView(R.id.tv_channelSum) MyTextView tvChannelSum;
        @BindView(R.id.v_channelSum) View vChannelSum;

        @BindString(R.string.s_pd_comment_top_comment_count) String sCommentCount;
        @BindDimen(R.dimen.textNormalSize) int textNormalSize;

        public Top1ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The create button is the header's only view wired to the shared listener.
            tvCommentCreate.setOnClickListener(mOnClickListener);
        }
    }

    /**
     * Filter tab bar holder with five tabs, each made of a container, a label and an underline.
     */
    class Top2ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.ll_all) RelativeLayout ll_all;
        @BindView(R.id.ll_best) RelativeLayout ll_best;
        @BindView(R.id.ll_good) RelativeLayout ll_good;
        @BindView(R.id.ll_soso) RelativeLayout ll_soso;
        @BindView(R.id.ll_bad) RelativeLayout ll_bad;

        @BindView(R.id.tv_all) MyTextView tv_all;
        @BindView(R.id.tv_best) MyTextView tv_best;
        @BindView(R.id.tv_good) MyTextView tv_good;
        @BindView(R.id.tv_soso) MyTextView tv_soso;
        @BindView(R.id.tv_bad) MyTextView tv_bad;
        @BindView(R.id.line_all) View line_all;
        @BindView(R.id.line_best) View line_best;
        @BindView(R.id.line_good) View line_good;
        @BindView(R.id.line_soso) View line_soso;
        @BindView(R.id.line_bad) View line_bad;

        @BindColor(R.color.blue) int cBlue;
        @BindColor(R.color.textColorNormal2) int textColorNormal2;

        public Top2ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // All five containers report to the same listener, which receives the tapped container
            // itself.
            ll_all.setOnClickListener(mOnClickListener);
            ll_best.setOnClickListener(mOnClickListener);
            ll_good.setOnClickListener(mOnClickListener);
            ll_soso.setOnClickListener(mOnClickListener);
            ll_bad.setOnClickListener(mOnClickListener);
        }
    }
}
