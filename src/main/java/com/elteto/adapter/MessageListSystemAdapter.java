/*
 * Shows system messages in a ListView. setData hands over the list, getCount sizes the list from
 * it, and getView inflates or reuses a row whose ViewHolder is bound through Butter Knife. getView
 * then writes the title, content, relative time, a line limit and a read-state icon. The holder is
 * stored as the row's tag, so recycled rows skip the view lookups.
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
import com.elteto.model.MessageListSystemNetModel;
import com.elteto.view.module.MyTextView;

import java.util.List;

public class MessageListSystemAdapter extends BaseAdapter {
    private Context mContext;
    private List<MessageListSystemNetModel.AppContentResponseBean.ListBean> myList;

    public MessageListSystemAdapter(Context layout_message_list_system) {
        this.mContext = layout_message_list_system;
    }

    /**
     * Keeps the caller's list itself, without copying it or notifying. Call notifyDataSetChanged
     * afterwards so the ListView reads the count again.
     */
    public void setData(List<MessageListSystemNetModel.AppContentResponseBean.ListBean> dataList) {
        myList = dataList;
    }
    /**
     * Empties the very list passed to setData, so the caller's list is cleared too. When no list
     * has been set yet, it does nothing.
     */
    public void clearData(){
        if(myList!=null){
            myList.clear();
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        // Zero until setData is called, so the ListView never reaches getView while the list is
        // null.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_message_list_system, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MessageListSystemNetModel.AppContentResponseBean.ListBean lb = myList.get(position);
        viewHolder.tvTitle.setText(lb.getTitle());
        viewHolder.tvContent.setText(lb.getContent());
        viewHolder.tvTime.setText(lb.getRelativeDate());
        // Both branches set the limit because a recycled row may carry the previous item's
        // setting. expand true shows every line; otherwise the content is cut to two lines.
        if (lb.expand) {
            viewHolder.tvContent.setMaxLines(Integer.MAX_VALUE);
        } else {
            viewHolder.tvContent.setMaxLines(2);
        }
        // An isRead of 1 picks dSystem3; 0 or any other value picks dSystem2. Setting the icon in
        // both cases also overwrites whatever a recycled row showed.
        if (lb.getIsRead() == 1) {
            viewHolder.ivSystem.setImageDrawable(viewHolder.dSystem3);
        } else {
            viewHolder.ivSystem.setImageDrawable(viewHolder.dSystem2);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_system)
        ImageView ivSystem;
        @BindView(R.id.tv_title)
        MyTextView tvTitle;
        @BindView(R.id.tv_time)
        MyTextView tvTime;
        @BindView(R.id.tv_content)
        MyTextView tvContent;

        @BindDrawable(R.mipmap.message_system2)
        Drawable dSystem2;
        @BindDrawable(R.mipmap.message_system3)
        Drawable dSystem3;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
