/*
 * Feeds a banner list to a RecyclerView as pages of three items that repeat without end. The
 * reported item count is Integer.MAX_VALUE, and onBindViewHolder folds the adapter position back
 * to a page index. onBind turns that page index into three list slots. bind fills one slot with a
 * name, a rating, a score and a sized image URL, and wires the slot's click to open the project
 * detail screen.
 */
package com.elteto.view.project;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.databinding.ItemProjectBannerBinding;
import com.elteto.model.ProjectBannerNetModel;
import com.elteto.view.base.recycler.RecyclerAdapter;
import com.elteto.view.base.recycler.RecyclerHolder;
import com.elteto.view.main.App;
import com.elteto.view.project.detail.ProjectDetailActivity;
import com.hedgehog.ratingbar.RatingBar;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public class ProjectBannerAdapter extends RecyclerAdapter<ProjectBannerNetModel.AppContentResponseBean.BannersBean, ItemProjectBannerBinding> {
    public ProjectBannerAdapter(Context mContext, @NonNull List<ProjectBannerNetModel.AppContentResponseBean.BannersBean> mList) {
        super(mContext, mList, R.layout.item_project_banner);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder<ItemProjectBannerBinding> holder, int position) {
        // Without this return, an empty list would make the page count 0 and the modulo below
        // would throw ArithmeticException.
        if (mList.isEmpty()) return;
        // 每页显示3个，无限循环
        int p = (mList.size() + 3 - 1) / 3;
        // The page count is the ceiling of size / 3. With 7 items it is 3, so position 4 folds to
        // page 1 and position 5 to page 2.
        position %= p;

        // The bean argument is null here; onBind ignores it and reads the list by page index.
        onBind(holder, position, null);
    }


    @Override
    public void onBind(RecyclerHolder<ItemProjectBannerBinding> holder, int position, ProjectBannerNetModel.AppContentResponseBean.BannersBean bannersBean) {
        // Each slot is shown only when its list index exists. For example, page 2 of 7 items fills
        // the first slot with item 6 and hides the other two.
        if (mList.size() > position * 3) {
            holder.binding.group.setVisibility(View.VISIBLE);
            ProjectBannerNetModel.AppContentResponseBean.BannersBean t = mList.get(position * 3);
            bind(holder.binding.imageView, holder.binding.tvName, holder.binding.ratingBar, holder.binding.tvScore, holder.binding.viewBg, t);
        } else {
            // INVISIBLE, unlike GONE, keeps the empty slot's space so the filled slots keep their
            // places.
            holder.binding.group.setVisibility(View.INVISIBLE);
        }

        if (mList.size() > position * 3 + 1) {
            holder.binding.group2.setVisibility(View.VISIBLE);
            ProjectBannerNetModel.AppContentResponseBean.BannersBean t = mList.get(position * 3 + 1);
            bind(holder.binding.imageView2, holder.binding.tvName2, holder.binding.ratingBar2, holder.binding.tvScore2, holder.binding.viewBg2, t);
        } else {
            holder.binding.group2.setVisibility(View.INVISIBLE);
        }

        if (mList.size() > position * 3 + 2) {
            holder.binding.group3.setVisibility(View.VISIBLE);
            ProjectBannerNetModel.AppContentResponseBean.BannersBean t = mList.get(position * 3 + 2);
            bind(holder.binding.imageView3, holder.binding.tvName3, holder.binding.ratingBar3, holder.binding.tvScore3, holder.binding.viewBg3, t);
        } else {
            holder.binding.group3.setVisibility(View.INVISIBLE);
        }
        // Applies data-binding changes now rather than on the next frame, so a recycled holder
        // does not show stale values.
        holder.binding.executePendingBindings();
    }

    private void bind(ImageView imageView, TextView tvName, RatingBar ratingBar, TextView tvScore, View viewBg, ProjectBannerNetModel.AppContentResponseBean.BannersBean t) {
        tvName.setText(t.getName());
        // A missing score shows as 0 stars and "0.0".
        float f = t.getUserScore() == null ? 0 : t.getUserScore();
        ratingBar.setStar(f);
        tvScore.setText(String.format(Locale.getDefault(), "%.1f", f));

        // Joins the configured base URL, the image path and the resolution template, with a query
        // mark before the template; the template's placeholders are filled below.
        String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + t.getImgUrl() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();

        // The ${width} and ${height} placeholders become pixel values for a 120 by 95 dp image, so
        // the requested size follows screen density.
        Picasso.with(mContext).load(url.replace("${width}", "" + ChainforUtils.dip2px(mContext, 120.0F))
                .replace("${height}", "" + ChainforUtils.dip2px(mContext, 95.0F))).placeholder(R.mipmap.default_article).into(imageView);

        // Each bind replaces the slot's earlier listener, so a recycled view opens the item it
        // currently shows.
        viewBg.setOnClickListener(v -> onItemClick(t));
    }

    public void onItemClick(ProjectBannerNetModel.AppContentResponseBean.BannersBean t) {
        // Opens the detail screen with the item's id under the extra key "id"; a null item does
        // nothing.
        if (t != null) {
            mContext.startActivity(new Intent(mContext, ProjectDetailActivity.class)
                    .putExtra("id", t.getId())
            );
        }
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }
}
