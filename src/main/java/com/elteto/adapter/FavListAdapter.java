/*
 * Shows a list of article entries as rows. Each row has a title, a date and author line, a read
 * count, a remote thumbnail and an optional delete check mark. The caller supplies the list
 * through setData and a click listener, which is attached to each row's delete icon. Every bind
 * stores the row position in that icon's tag, so the shared listener can tell rows apart. The
 * public deleteStatus flag switches the whole list into selection mode, in which each entry's own
 * deleteStatus picks the checked or unchecked icon.
 */
package com.elteto.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.model.ArticleListNetModel;
import com.elteto.view.main.App;
import com.elteto.view.module.MyTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FavListAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Holds the caller's list itself rather than a copy, so clearData also empties the caller's
     * list.
     */
    private List<ArticleListNetModel.AppContentResponseBean.ListBean> myList;
    View.OnClickListener onClickListener;
    public boolean deleteStatus = false;

    public FavListAdapter(Context context, View.OnClickListener onClickListener) {
        mContext = context;
        this.onClickListener = onClickListener;
    }

    /**
     * Only stores the reference. The caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setData(List<ArticleListNetModel.AppContentResponseBean.ListBean> data) {
        myList = data;
    }

    public void clearData() {
        if (myList != null) {
            myList.clear();
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        // Before setData is called the list is null, and the adapter reports zero rows.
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
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_fav_list, null);
            viewHolder = new ViewHolder(convertView);
            // The listener is attached once, when the row is inflated, and reused rows keep it.
            viewHolder.ivDelete.setOnClickListener(onClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ArticleListNetModel.AppContentResponseBean.ListBean lb = myList.get(position);
        viewHolder.tvContent.setText(lb.getTitle());
        viewHolder.tvTime.setText(lb.getRelativeDate().toString()+" | "+lb.getNickName());
        // The read count is followed by a fixed suffix meaning "reads".
        viewHolder.tvFlow.setText(lb.getBrowsingCount()+"次阅读");
        viewHolder.tvFlow.setVisibility(View.VISIBLE);
        // Builds the thumbnail URL from the configured base URL, the item's image path and a
        // resolution template. For example, base B, path p and template t give B/p?t.
        String imgUrl = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + lb.getImgUrl() + "?" +
                App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
        // Fills the template's size placeholders, so a template such as w=${width}&h=${height}
        // becomes w=200&h=140.
        imgUrl = imgUrl.replace("${width}", "200").replace("${height}", "140");
        // Picasso shows the default article image until the download finishes.
        Picasso.with(mContext).load(imgUrl).placeholder(R.mipmap.default_article).into(viewHolder.ivPic);
        // In selection mode every row shows the icon, checked or unchecked according to the item's
        // own flag. Otherwise the icon is hidden.
        if (deleteStatus) {
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
            if (lb.deleteStatus) {
                viewHolder.ivDelete.setImageDrawable(viewHolder.dCheck3);
            } else {
                viewHolder.ivDelete.setImageDrawable(viewHolder.dCheck2);
            }
        } else {
            viewHolder.ivDelete.setVisibility(View.GONE);
        }
        // Set on every bind, not only on inflate, because a recycled row now shows a different
        // position.
        viewHolder.ivDelete.setTag(position);
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.tv_content)
        MyTextView tvContent;
        @BindView(R.id.tv_time)
        MyTextView tvTime;
        @BindView(R.id.tv_flow)
        MyTextView tvFlow;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        @BindDrawable(R.mipmap.check2_2)
        Drawable dCheck2;
        @BindDrawable(R.mipmap.check3_2)
        Drawable dCheck3;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
