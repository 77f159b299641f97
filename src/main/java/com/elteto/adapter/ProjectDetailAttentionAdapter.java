/*
 * Feeds a RecyclerView with a project's followers. setData stores the caller's list, and
 * onCreateViewHolder inflates a cell and binds its views. onBindViewHolder builds a sized avatar
 * URL from the app configuration, loads it with Picasso through a circle transform, and sets the
 * nickname. getItemCount reports zero until setData supplies a list.
 */
package com.elteto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.model.ProjectAttentionNetModel;
import com.elteto.view.main.App;
import com.elteto.view.module.CircleTransform;
import com.elteto.view.module.MyTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Grid cells of a project's followers: round avatar and nickname.
 */
public class ProjectDetailAttentionAdapter extends RecyclerView.Adapter<ProjectDetailAttentionAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ProjectAttentionNetModel.AppContentResponseBean.ListBean> myList;

    public ProjectDetailAttentionAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list by reference; the caller notifies after changing it.
     */
    public void setData(ArrayList<ProjectAttentionNetModel.AppContentResponseBean.ListBean> myList) {
        this.myList = myList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the cell's layout parameters come from
        // the RecyclerView, which adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_project_detail_attention_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Indexing relies on getItemCount having been read from this same list, so replacing or
        // shrinking it without notifying the adapter can throw IndexOutOfBoundsException.
        ProjectAttentionNetModel.AppContentResponseBean.ListBean lb = myList.get(position);
        // The URL is the base, "/", the icon path, "?" and the resolution template; ${width} and
        // ${height} are then both replaced by the same pixel value for 50dp.
        String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + lb.getIcon() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
        Picasso.with(mContext)
                .load(url.replace("${width}", "" + ChainforUtils.dip2px(mContext, 50)).replace("${height}", "" + ChainforUtils.dip2px(mContext, 50)))
                .transform(new CircleTransform(mContext))
                .placeholder(R.mipmap.default_photo)
                .into(holder.ivPhoto);
        holder.tvName.setText(lb.getNickName());
    }

    @Override
    public int getItemCount() {
        return myList == null ? 0 : myList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.tv_name)
        MyTextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means each cell's views are looked up once, when the
            // RecyclerView creates the holder, and not on every bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
