/*
 * Binds project rows for a RecyclerHFAdapter. For each item, onBind loads a square thumbnail 75dp
 * on each side and styles a status badge from the item's tag. It fills the name, concept, online
 * month, address and the browse, comment and follow counts. It draws the user score both as stars
 * and as text with the last two characters enlarged. It also makes the row open
 * ProjectDetailActivity with the project id. Image URLs come from the configuration held by App.
 */
package com.elteto.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.NumberUtils;
import com.elteto.databinding.LayoutProjectListBinding;
import com.elteto.model.ProjectListNetModel;
import com.elteto.view.base.recycler.RecyclerHFAdapter;
import com.elteto.view.base.recycler.RecyclerHolder;
import com.elteto.view.main.App;
import com.elteto.view.project.detail.ProjectDetailActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProjectListAdapter extends RecyclerHFAdapter<ProjectListNetModel.AppContentResponseBean.ListBean, LayoutProjectListBinding> {

    private final boolean hideTopSpace;

    public ProjectListAdapter(Context mContext, List<ProjectListNetModel.AppContentResponseBean.ListBean> mList, boolean hideTopSpace) {
        super(mContext, mList, R.layout.layout_project_list);
        this.hideTopSpace = hideTopSpace;
    }

    @Override
    public void onBind(RecyclerHolder<LayoutProjectListBinding> holder, int position, ProjectListNetModel.AppContentResponseBean.ListBean lb) {

        // Uses the same URL scheme as the article list: base URL, "/", image path, "?" and
        // template. Both ${width} and ${height} are replaced by the pixel value dip2px returns for
        // 75dp.
        String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + lb.getImgUrl() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
        Picasso.with(mContext).load(url.replace("${width}", "" + ChainforUtils.dip2px(mContext, 75)).replace("${height}", "" + ChainforUtils.dip2px(mContext, 75))).placeholder(R.mipmap.default_article).into(holder.binding.ivPic);

        int i = lb.getTag();
        // Tag 1 marks a hot project in red; every other value, including 0, gets the green "best"
        // style. Both branches set text, color and background, so a recycled row never keeps the
        // previous style.
        if (i == 1) {
            holder.binding.tvStatus.setText(R.string.s_project_hot);
            holder.binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red4));
            holder.binding.tvStatus.setBackgroundResource(R.drawable.button_empty_red);
        } else {
            holder.binding.tvStatus.setText(R.string.s_project_best);
            holder.binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green4));
            holder.binding.tvStatus.setBackgroundResource(R.drawable.button_empty_green);
        }

        holder.binding.tvName.setText(lb.getName());
        holder.binding.tvConcept.setText(lb.getConcept());
        holder.binding.tvOnlineTime.setText(ChainforUtils.formatDate2YM(lb.getOnlineDate()) + "上线");
        holder.binding.tvAddress.setText(lb.getAddress());
        holder.binding.tvBrowsing.setText(lb.getBrowsingCount() + "人浏览");
        holder.binding.tvComment.setText(lb.getCommentCount() + "人点评");
        holder.binding.tvAttention.setText(lb.getAttentionCount() + "人关注");

        // A null score shows as zero stars and as the formatted text for 0.
        float mScore = lb.getUserScore() == null ? 0 : lb.getUserScore();
        holder.binding.ratingbar.setStar(mScore);

        String sScore = NumberUtils.formatNumber(mScore, 1, true).toString();
        SpannableStringBuilder span = new SpannableStringBuilder(sScore);
        // The last two characters of the formatted score are enlarged to textBigSize2; a formatted
        // "4.5", for example, gets ".5" enlarged.
        span.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.textBigSize2)), sScore.length() - 2, sScore.length(), 33);
        holder.binding.tvScore.setText(span);

        // The listener is replaced on every bind and the lambda captures this item, so a recycled
        // row opens the project it now shows, passing its id under "id".
        holder.binding.getRoot().setOnClickListener(view -> {
            mContext.startActivity(new Intent(mContext, ProjectDetailActivity.class).putExtra("id", lb.getId()));
        });

    }


}
