/*
 * Binds activity models into list rows. The first row opens an article editor, and every other row
 * opens a web page for its model's URL.
 */
package com.elteto.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elteto.R;
import com.elteto.databinding.ItemActivityCenterBinding;
import com.elteto.model.ActivityModel;
import com.elteto.view.base.WebView4GameActivity;
import com.elteto.view.base.recycler.RecyclerAdapter;
import com.elteto.view.base.recycler.RecyclerHolder;
import com.elteto.view.usercenter.MakeArticleActivity;

import java.util.List;

public class ActivityCenterAdapter extends RecyclerAdapter<ActivityModel, ItemActivityCenterBinding> {


    public ActivityCenterAdapter(Context context, List<ActivityModel> list) {
        super(context, list, R.layout.item_activity_center);
    }

    @Override
    public void onBind(RecyclerHolder<ItemActivityCenterBinding> holder, int position, ActivityModel t) {
        // The divider is hidden on the first row only, so the top row shows no line.
        holder.binding.line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.binding.textView.setText(t.getTitle());
        // The listener captures this bind's position and item. Row 0 opens MakeArticleActivity,
        // and every other row passes t's URL under the "url" extra.
        holder.binding.item.setOnClickListener(v -> {
            if (position == 0) {
                mContext.startActivity(new Intent(mContext, MakeArticleActivity.class));
            } else {
                mContext.startActivity(new Intent(mContext, WebView4GameActivity.class).putExtra("url", t.getUrl()));
            }
        });
    }
}
