/*
 * Shows one page of article thumbnails in a grid. The constructor copies the slice of the full
 * list that belongs to the given page index and computes one cell size. getView inflates an image
 * cell for each item, applies that size, and loads the picture with Picasso. Each image URL is
 * built from the base URL and resolution template in the app-wide configuration, and its width and
 * height placeholders are filled from the cell size.
 */
package com.elteto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.model.MakeArticleListNetModel;
import com.elteto.view.main.App;
import com.elteto.view.usercenter.MakeArticleActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MakeArticleGridViewAdapter extends BaseAdapter {

    /**
     * Holds only this page's items, so positions passed to the adapter methods are relative to the
     * page.
     */
    private List<MakeArticleListNetModel.AppContentResponseBean> dataList;

    Context mContext;
    private int width;
    private int height;//需要请求的图片大小

    public MakeArticleGridViewAdapter(Context context, List<MakeArticleListNetModel.AppContentResponseBean> datas, int position) {
        mContext = context;
        dataList = new ArrayList<>();
        // Copies indices from position*item_grid_num up to (but not including)
        // (position+1)*item_grid_num, stopping early at the end of datas; e.g. with item_grid_num
        // 8 and 20 items, page 2 gets indices 16–19, and a page past the end gets an empty list.
        for (int i = position * MakeArticleActivity.item_grid_num; i < datas.size() && i < (position * MakeArticleActivity.item_grid_num + MakeArticleActivity.item_grid_num); i++) {
            dataList.add(datas.get(i));
        }
        // Screen width less 30dp and 20dp of spacing, split into three columns; integer division
        // drops any remainder pixel.
        width = (ChainforUtils.getScreenWidth(mContext) - ChainforUtils.dip2px(mContext, 30) - ChainforUtils.dip2px(mContext, 20)) / 3;
        height = ChainforUtils.dip2px(mContext, 40);

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position within this page, not within the full list.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_make_article, viewGroup, false);
            mHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            // The size is set only when a cell is inflated; recycled cells keep it because width
            // and height never change after construction.
            mHolder.iv_img.getLayoutParams().height = height;
            mHolder.iv_img.getLayoutParams().width = width;
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        MakeArticleListNetModel.AppContentResponseBean appContentResponse = dataList.get(position);

        // The URL has the form base + "/" + image path + "?" + resolution template.
        String imgUrl = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + appContentResponse.getImgUrl() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();

        // Fills the template's ${width} and ${height} tokens with the cell size in pixels, e.g. a
        // 1080px screen at density 3 gives (1080-90-60)/3 = 310 wide and 120 high.
        String url = imgUrl.replace("${width}", width + "")
                .replace("${height}", height + "");
        // The placeholder shows until the download finishes; loading into a recycled ImageView
        // replaces the request for the row it showed before.
        Picasso.with(mContext)
                .load(url)
                .placeholder(R.mipmap.default_article)
                .into(mHolder.iv_img);

        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_img;
    }
}
