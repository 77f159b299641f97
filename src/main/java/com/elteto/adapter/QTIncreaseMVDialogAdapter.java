/*
 * Lists choice rows for a dialog through a ListView-style BaseAdapter. Each item is a map whose
 * "value" entry is the shown text; a "select" entry equal to "1" marks the item as chosen. Chosen
 * rows get blue text and the blue check, and others get the normal color and the gray check. The
 * type given at construction only decides whether row backgrounds are also changed. Rows are
 * recycled through the holder stored in the view's tag.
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
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

import java.util.HashMap;
import java.util.List;

public class QTIncreaseMVDialogAdapter extends BaseAdapter {
    private Context mContext;
    private List<HashMap<String, String>> mList;
    /**
     * -1 means the background is never touched; any other value turns on background styling.
     */
    int type = -1;

    public QTIncreaseMVDialogAdapter(Context mContext) {
        this(mContext, -1);
    }

    public QTIncreaseMVDialogAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * Only stores the reference, so callers must refresh the list themselves after a change. A
     * null list gives a count of zero.
     */
    public void setData(List<HashMap<String, String>> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row gets its holder, which binds views and resources once, and the holder is saved
        // in the tag; a recycled row reuses that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_qt_in_mv_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, String> hm = mList.get(position);
        viewHolder.tv_value.setText(hm.get("value"));
        // Only the exact string "1" counts as selected. A missing key or any other value, such as
        // "0", takes the unselected branch.
        if ("1".equals(hm.get("select"))) {
            viewHolder.tv_value.setTextColor(viewHolder.cBlue);
            viewHolder.iv_select.setImageDrawable(viewHolder.dBlue);
            // Both branches set the background when type is not -1, so a recycled row never keeps
            // the other state's background.
            if (type != -1) {
                convertView.setBackgroundColor(viewHolder.huise);
            }
        } else {
            viewHolder.tv_value.setTextColor(viewHolder.cBlack);
            viewHolder.iv_select.setImageDrawable(viewHolder.dGray);
            if (type != -1) {
                convertView.setBackground(viewHolder.button_white2huise);
            }
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_value)
        MyTextView tv_value;
        @BindView(R.id.iv_select)
        ImageView iv_select;

        @BindColor(R.color.blue6)
        int cBlue;
        @BindColor(R.color.textColorNormal)
        int cBlack;

        @BindColor(R.color.huise)
        int huise;


        @BindDrawable(R.mipmap.selected_blue)
        Drawable dBlue;
        @BindDrawable(R.mipmap.selected_gray)
        Drawable dGray;

        @BindDrawable(R.drawable.button_white2huise)
        Drawable button_white2huise;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
