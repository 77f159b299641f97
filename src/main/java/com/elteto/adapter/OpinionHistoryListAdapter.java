/*
 * Shows feedback history records. Each row gets the content, a formatted mail line, the creation
 * date, up to four thumbnails from a comma-separated image list, and a delete label. One click
 * listener supplied by the caller serves every thumbnail and every delete label. getView attaches
 * it once per inflated row, then refreshes the view tags on every call, so the listener can read
 * from a tag which record and which picture was tapped. setData and clearData share one list
 * reference with getCount and getView.
 */
package com.elteto.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.model.OpinionHistoryListNetModel;
import com.elteto.view.main.App;
import com.elteto.view.module.MyTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OpinionHistoryListAdapter extends BaseAdapter {
    private Context mContext;
    private View.OnClickListener onClickListener;
    private int width;
    private List<OpinionHistoryListNetModel.AppContentResponseBean> myList;

    public OpinionHistoryListAdapter(Context layout_opinion_history, View.OnClickListener onClickListener) {
        this.mContext = layout_opinion_history;
        this.onClickListener = onClickListener;
        // Thumbnails are square: this single pixel size, derived from 70 dp, fills both ${width}
        // and ${height} in the image URL.
        width = ChainforUtils.dip2px(mContext, 70);
    }

    /**
     * Keeps the caller's list as is and does not notify; call notifyDataSetChanged after it.
     */
    public void setData(List<OpinionHistoryListNetModel.AppContentResponseBean> dataList) {
        myList = dataList;
    }
    /**
     * Clears the list the caller passed to setData, because this adapter holds that same object.
     * It has no effect before setData.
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
            //item的点击事件重写
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_opinion_history, null);
            viewHolder = new ViewHolder(convertView);
            // Listeners are attached only when the row is inflated. A recycled row already has
            // them, so only its tags need updating below.
            viewHolder.ivPic1.setOnClickListener(onClickListener);
            viewHolder.ivPic2.setOnClickListener(onClickListener);
            viewHolder.ivPic3.setOnClickListener(onClickListener);
            viewHolder.ivPic4.setOnClickListener(onClickListener);
            viewHolder.tvDelete.setOnClickListener(onClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OpinionHistoryListNetModel.AppContentResponseBean lb = myList.get(position);
        viewHolder.tvContent.setText(lb.getContent());
        viewHolder.tvMail.setText(String.format(viewHolder.mail, lb.getEmail()));
        viewHolder.tvTime.setText(lb.getCreateDateForString());
        // TextUtils.isEmpty treats both null and an empty string as no images, which hides the
        // whole picture strip.
        String imageUrls = lb.getImgs();
        ImageView iv = null;
        if (TextUtils.isEmpty(imageUrls)) {
            viewHolder.llPicture.setVisibility(View.GONE);
        } else {
            viewHolder.llPicture.setVisibility(View.VISIBLE);
            // All four slots are hidden first, so a recycled row that showed more pictures does
            // not keep the extra ones. The loop then reveals one slot per path.
            viewHolder.ivPic1.setVisibility(View.GONE);
            viewHolder.ivPic2.setVisibility(View.GONE);
            viewHolder.ivPic3.setVisibility(View.GONE);
            viewHolder.ivPic4.setVisibility(View.GONE);
            // For example, "a.jpg,b.jpg" yields two paths, so slots 1 and 2 are shown while 3 and
            // 4 stay hidden.
            String[] paths = imageUrls.split(",");
            for (int i = 0; i < paths.length; i++) {
                // Each path gets the configured base URL and a slash in front, and a question mark
                // plus the resolution template after it.
                String path = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + paths[i] + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
                switch (i) {
                    case 0:
                        viewHolder.ivPic1.setVisibility(View.VISIBLE);
                        iv = viewHolder.ivPic1;
                        break;
                    case 1:
                        viewHolder.ivPic2.setVisibility(View.VISIBLE);
                        iv = viewHolder.ivPic2;
                        break;
                    case 2:
                        viewHolder.ivPic3.setVisibility(View.VISIBLE);
                        iv = viewHolder.ivPic3;
                        break;
                    case 3:
                        viewHolder.ivPic4.setVisibility(View.VISIBLE);
                        iv = viewHolder.ivPic4;
                        break;
                }
                Picasso.with(mContext).load(path.replace("${width}", width + "").replace("${height}", width + "")).placeholder(R.mipmap.default_article).into(iv);
                // The tag joins the row position and picture index; for example, "3,1" marks the
                // second picture at position 3, so the shared listener can tell which image was
                // tapped.
                iv.setTag(position + "," + i);
            }
        }
        // The delete label carries the row position as an Integer, so the shared listener can find
        // the matching record.
        viewHolder.tvDelete.setTag(position);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_content)
        MyTextView tvContent;
        @BindView(R.id.tv_mail)
        MyTextView tvMail;
        @BindView(R.id.iv_pic1)
        ImageView ivPic1;
        @BindView(R.id.iv_pic2)
        ImageView ivPic2;
        @BindView(R.id.iv_pic3)
        ImageView ivPic3;
        @BindView(R.id.iv_pic4)
        ImageView ivPic4;
        @BindView(R.id.ll_picture)
        LinearLayout llPicture;
        @BindView(R.id.tv_time)
        MyTextView tvTime;
        @BindView(R.id.tv_delete)
        MyTextView tvDelete;
        @BindString(R.string.s_mail_address)
        String mail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
