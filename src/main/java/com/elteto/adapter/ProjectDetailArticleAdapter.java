/*
 * Feeds a RecyclerView with article rows. The caller passes one shared click listener and calls
 * setData with a list whose items must be ArticleListNetModel ListBean instances.
 * onCreateViewHolder inflates layout_article_list and attaches the listener. onBindViewHolder
 * fills the title, time line, read count and cover image, and tags the row with the article id so
 * the shared listener can tell rows apart. Image URLs are built from the app-wide configuration
 * held by App.
 */
package com.elteto.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.model.ArticleListNetModel;
import com.elteto.model.base.IBaseTypeModel;
import com.elteto.view.main.App;
import com.elteto.view.module.MyTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProjectDetailArticleAdapter extends RecyclerView.Adapter<ProjectDetailArticleAdapter.ViewHolder>{
    private Context mContext;
    private List<IBaseTypeModel> myList;
    View.OnClickListener mOnClickListener;
    int screenWidth;

    public ProjectDetailArticleAdapter(Context mContext, View.OnClickListener onClickListener) {
        this.mContext = mContext;
        this.mContext = mContext;
        this.screenWidth = ChainforUtils.getScreenWidth(this.mContext);
        mOnClickListener = onClickListener;
    }

    /**
     * Only stores the list reference and sends no change notification, so a redraw depends on the
     * caller. A null list gives a count of zero.
     */
    public void setData(List<IBaseTypeModel> myList) {
        this.myList = myList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_article_list, parent, false);
        // Every row shares this one listener, and the id tag set in onBindViewHolder is what
        // identifies the clicked row.
        view.setOnClickListener(mOnClickListener);
        return new ViewHolder(view);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Items must be ListBean instances; any other IBaseTypeModel in the list fails this cast.
        ArticleListNetModel.AppContentResponseBean.ListBean lb = (ArticleListNetModel.AppContentResponseBean.ListBean) myList.get(position);
        holder.view.setTag(((ArticleListNetModel.AppContentResponseBean.ListBean) myList.get(position)).getId());
        holder.tvContent.setText(lb.getTitle());
        // The time line is the relative date, followed by " | " and the nickname when that is
        // non-empty, e.g. "date | nick". A null or empty nickname leaves the date alone.
        String s = lb.getRelativeDate().toString();
        String nickName=lb.getNickName();
        if(!TextUtils.isEmpty(nickName)){
            s=s+" | "+nickName;
        }
        holder.tvTime.setText(s);

        holder.tvFlow.setText(lb.getBrowsingCount() + "次阅读");
        // Both are set on every bind, so a recycled row always shows the read count and hides the
        // top marker.
        holder.tvFlow.setVisibility(View.VISIBLE);
        holder.tvTop.setVisibility(View.GONE);

        // The URL is the base URL, then "/", the image path, "?" and the resolution template. In
        // the template, ${width} becomes 200 and ${height} becomes 140, so a template
        // "w=${width}&h=${height}" yields "...?w=200&h=140". The placeholder shows until Picasso
        // has loaded the image.
        String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + lb.getImgUrl() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
        Picasso.with(mContext).load(url.replace("${width}", "200").replace("${height}", "140")).placeholder(R.mipmap.default_article).into(holder.ivPic);
    }


    @Override
    public int getItemCount() {
        return myList == null ? 0 : myList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.tv_content)
        MyTextView tvContent;
        @BindView(R.id.tv_time)
        MyTextView tvTime;
        @BindView(R.id.tv_flow)
        MyTextView tvFlow;
        @BindView(R.id.tv_top)
        MyTextView tvTop;
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        /**
         * Binds the annotated fields via ButterKnife and keeps the row view so the adapter can set
         * its tag.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }
}
