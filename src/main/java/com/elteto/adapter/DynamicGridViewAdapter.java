/*
 * Adapts a list of DynamicGridBaseModel items to cells for the base dynamic grid. Each cell shows
 * the item's name and is styled by two integers fixed at construction. getView either reuses a
 * recycled cell's ViewHolder from its tag or inflates a new cell and binds a holder to it. It then
 * sets the text color, the background and the small icon. With type 1, some leading positions are
 * drawn grey and without an icon; any other type gives every cell one style.
 */
package com.elteto.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.model.base.DynamicGridBaseModel;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.dynamicgrid.BaseDynamicGridAdapter;

import java.util.List;

public class DynamicGridViewAdapter extends BaseDynamicGridAdapter {


    /**
     * Style mode. A value of 1 enables the grey leading items and the g2 icon; any other value
     * gives every cell the g1 icon.
     */
    int type;
    /**
     * Chooses which leading cells turn grey when type is 1. The default of -1, kept by the
     * four-argument constructor, means only position 0.
     */
    int pageType = -1;

    public DynamicGridViewAdapter(Context context, List<?> items, int columnCount, int type) {
        super(context, items, columnCount);
        this.type = type;
    }

    public DynamicGridViewAdapter(Context context, List<?> items, int columnCount, int type, int pageType) {
        super(context, items, columnCount);
        this.type = type;
        this.pageType = pageType;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // No recycled cell is available, so one is inflated and its holder is cached in the tag.
        // Later calls for that cell then skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dynamic_grid, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Items are cast, so every element must be a DynamicGridBaseModel or this line throws
        // ClassCastException.
        DynamicGridBaseModel bean = (DynamicGridBaseModel) getItem(position);
        viewHolder.tvName.setText(bean.getName());
        if (type == 1) {
            // Leading fixed items are shown greyed out without an icon
            if (pageType < 0 && position == 0 || pageType == 1 && position < 3) {
                viewHolder.tvName.setTextColor(viewHolder.cGray);
                convertView.setBackground(viewHolder.dGray2);
                // Every branch sets the text color, the background and the icon visibility,
                // because a recycled cell may still carry the other branch's style.
                viewHolder.ivS.setVisibility(View.GONE);
            } else {
                viewHolder.tvName.setTextColor(viewHolder.cNormal);
                convertView.setBackground(viewHolder.dGray);
                viewHolder.ivS.setVisibility(View.VISIBLE);
                viewHolder.ivS.setImageDrawable(viewHolder.g2);
            }
        } else {
            viewHolder.tvName.setTextColor(viewHolder.cNormal);
            convertView.setBackground(viewHolder.dGray);
            viewHolder.ivS.setVisibility(View.VISIBLE);
            viewHolder.ivS.setImageDrawable(viewHolder.g1);
        }
        return convertView;
    }

    class ViewHolder {


        @BindView(R.id.tv_name)
        MyTextView tvName;
        @BindView(R.id.iv_s)
        ImageView ivS;

        @BindColor(R.color.textColorNormal)
        int cNormal;
        @BindColor(R.color.textColorGray)
        int cGray;

        @BindDrawable(R.drawable.elevation_gray)
        Drawable dGray;
        @BindDrawable(R.drawable.elevation_gray2)
        Drawable dGray2;

        @BindDrawable(R.mipmap.g1)
        Drawable g1;
        @BindDrawable(R.mipmap.g2)
        Drawable g2;

        /**
         * Fills the bound views, colors and drawables from the cell view.
         */
        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
