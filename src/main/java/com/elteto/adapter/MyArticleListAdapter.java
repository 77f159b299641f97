/*
 * Lists the user's articles. Each row shows the title, a status badge chosen from the examine
 * value, a formatted line of date and counts, and a thumbnail loaded with Picasso. setData and
 * clearData share the one list reference that getCount and getView read. Each row's ViewHolder
 * caches its views plus the colors, drawables and strings the badge needs, so getView only assigns
 * them. The thumbnail URL is built from App's configureNetModel, which, along with its response,
 * must be non-null before a row is drawn.
 */
package com.elteto.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.model.ArticleListNetModel;
import com.elteto.view.main.App;
import com.elteto.view.module.MyTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyArticleListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ArticleListNetModel.AppContentResponseBean.ListBean> myList;

    public MyArticleListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the reference without copying it or notifying; follow this call with
     * notifyDataSetChanged.
     */
    public void setData(List<ArticleListNetModel.AppContentResponseBean.ListBean> dataList) {
        myList = dataList;
    }
    /**
     * Clears the caller's own list, since setData kept that reference. It does nothing before any
     * setData.
     */
    public void clearData(){
        if(myList!=null){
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_my_article_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ArticleListNetModel.AppContentResponseBean.ListBean lb = myList.get(position);
        viewHolder.tvContent.setText(lb.getTitle());
        // Every branch sets text, background and color together, so a recycled row keeps no part
        // of the previous badge. For example, examine 2 gives the red label, red outline and red
        // text, and any value other than 1, 2 or 3 falls to the heise style.
        int type = lb.getExamine();
        if (type == 3) {
            viewHolder.tvStatus.setText(viewHolder.sGreen);
            viewHolder.tvStatus.setBackground(viewHolder.dGreen);
            viewHolder.tvStatus.setTextColor(viewHolder.cGreen);
        } else if (type == 2) {
            viewHolder.tvStatus.setText(viewHolder.sRed);
            viewHolder.tvStatus.setBackground(viewHolder.dRed);
            viewHolder.tvStatus.setTextColor(viewHolder.cRed);
        } else if (type == 1) {
            viewHolder.tvStatus.setText(viewHolder.sGray);
            viewHolder.tvStatus.setBackground(viewHolder.dGray);
            viewHolder.tvStatus.setTextColor(viewHolder.cGray);
        } else {

            viewHolder.tvStatus.setText(viewHolder.sHeise);
            viewHolder.tvStatus.setBackground(viewHolder.dHeise);
            viewHolder.tvStatus.setTextColor(viewHolder.cHeise);
        }
        // The format gets four arguments in order: the relative date as a string, the browsing
        // count, the comment count truncated to an int (12.0 becomes 12), and the collect count.
        viewHolder.tvTime.setText(String.format(viewHolder.sTime, lb.getRelativeDate().toString(), lb.getBrowsingCount(), (int) ((Double) lb.getCommentCount()).doubleValue(), lb.getCollectCount()));
        // The URL is the configured base, a slash, the image path, a question mark and the
        // resolution template. Its ${width} and ${height} markers are replaced with the pixel
        // sizes ChainforUtils.dip2px returns for 85 and 55 dp. The placeholder shows until loading
        // finishes, and loading into a recycled ImageView replaces the earlier request on it.
        Picasso.with(mContext).load((App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + lb.getImgUrl() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate())
                .replace("${width}", ChainforUtils.dip2px(mContext, 85) + "").replace("${height}", ChainforUtils.dip2px(mContext, 55) + ""))
                .placeholder(R.mipmap.default_article).into(viewHolder.ivPic);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_content)
        MyTextView tvContent;
        @BindView(R.id.tv_status)
        MyTextView tvStatus;
        @BindView(R.id.tv_time)
        MyTextView tvTime;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindColor(R.color.lvse)
        int cGreen;
        @BindColor(R.color.red)
        int cRed;
        @BindColor(R.color.textColorGray)
        int cGray;
        @BindColor(R.color.heise)
        int cHeise;
        @BindDrawable(R.drawable.button_dian_circle_empty_green)
        Drawable dGreen;
        @BindDrawable(R.drawable.button_dian_circle_empty_red)
        Drawable dRed;
        @BindDrawable(R.drawable.button_dian_circle_empty_gray)
        Drawable dGray;
        @BindDrawable(R.drawable.button_dian_circle_empty_heise)
        Drawable dHeise;
        @BindString(R.string.s_my_article_time)
        String sTime;
        @BindString(R.string.s_my_article_status3)
        String sGreen;
        @BindString(R.string.s_my_article_status2)
        String sRed;
        @BindString(R.string.s_my_article_status1)
        String sGray;
        @BindString(R.string.s_my_article_status0)
        String sHeise;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
