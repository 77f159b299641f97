/*
 * Fills a quotation list in one of three modes chosen by setType. Types 0 and 1 show volume with a
 * colored change badge, type 2 shows amount and volume, and any other value shows volume and
 * turnover rate. Every mode shows the currency name and a price column derived from the exchange
 * price and the CNY rate, with the price color marking up, down or flat. setData and setType only
 * store values, so the list must be refreshed after either call. Rows are recycled through a
 * holder kept in the view's tag.
 */
package com.elteto.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.NumberUtils;
import com.elteto.model.QuatationListNetModel;
import com.elteto.view.module.MyTextView;

import java.util.List;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class QuatationAllIncreaseAdapter extends BaseAdapter {

    private List<QuatationListNetModel.AppContentResponseBean.ListBean> mList;
    private Context mContext;
    /**
     * Defaults to 0, so without a setType call rows use the change-badge mode.
     */
    private int type;

    public QuatationAllIncreaseAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<QuatationListNetModel.AppContentResponseBean.ListBean> mList) {
        this.mList = mList;
    }

    public void setType(int type) {
        this.type = type;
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
        if (convertView == null) {
            // A new row binds its holder once, which also resolves its colors, sizes, drawables
            // and strings.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_quatation_all_increase_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        QuatationListNetModel.AppContentResponseBean.ListBean lb = mList.get(position);
        viewHolder.tv_column1_title.setText(lb.getCurrencyName());
        // Each branch resets column three's gravity, text color, background and max text size.
        // This is needed because a recycled row may last have been drawn in another mode after
        // setType changed.
        if (type == 0 || type == 1) {
            // change shown as a colored badge
            viewHolder.tv_column1_content.setText(String.format(viewHolder.s_mv_value3, NumberUtils.amountConversion2(lb.getExVolume())));
            viewHolder.tv_column3_title.setGravity(Gravity.CENTER);
            viewHolder.tv_column3_title.setTextColor(viewHolder.cWhite);
            // The view's own autofit fits the text to this size at most.
            viewHolder.tv_column3_title.setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.textNormalSize);

            // The change is scaled by 100 and rounded, and only the sign of the result is used. It
            // picks both the badge and the price color. For example, 0.004 gives 0 and stays gray,
            // 0.005 gives 1 and turns green, and -0.02 gives -2 and turns red.
            long left = Math.round(lb.getExRange() * 100);
            viewHolder.tv_column3_title.setBackground(left > 0 ? viewHolder.dGreen : left < 0 ? viewHolder.dRed : viewHolder.dGay);
            viewHolder.tv_column2_title.setTextColor(left > 0 ? viewHolder.cGreen : left < 0 ? viewHolder.cRed : viewHolder.cBlack);
            // The sign is always printed, so 1.5 shows as "+1.50%" and -0.3 as "-0.30%", in the
            // default locale's number style.
            viewHolder.tv_column3_title.setText(String.format(Locale.getDefault(), "%+.2f%%", lb.getExRange()));


        } else if (type == 2) {
            // amount and volume
            viewHolder.tv_column1_content.setText(String.format(viewHolder.s_mv_value5, NumberUtils.amountConversion2(lb.getAmount())));
            viewHolder.tv_column3_title.setBackground(null);
            viewHolder.tv_column3_title.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            viewHolder.tv_column3_title.setTextColor(viewHolder.cBlack);
            viewHolder.tv_column3_title.setText(NumberUtils.amountConversion2(lb.getExVolume()));
            viewHolder.tv_column3_title.setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.textBigSize);
            // In this mode the sign of the flag, not the change value, colors the price: negative
            // is red, zero is the normal color and positive is green.
            if (lb.getFlag() < 0) {
                viewHolder.tv_column2_title.setTextColor(viewHolder.cRed);
            } else if (lb.getFlag() == 0) {
                viewHolder.tv_column2_title.setTextColor(viewHolder.cBlack);
            } else {
                viewHolder.tv_column2_title.setTextColor(viewHolder.cGreen);
            }
        } else {
            // volume and turnover rate
            viewHolder.tv_column1_content.setText(String.format(viewHolder.s_mv_value3, NumberUtils.amountConversion2(lb.getExVolume())));
            viewHolder.tv_column3_title.setBackground(null);
            viewHolder.tv_column3_title.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            viewHolder.tv_column3_title.setTextColor(viewHolder.cBlack);
            // The turnover rate is formatted by getDouble2Num and then has "%" appended.
            viewHolder.tv_column3_title.setText(ChainforUtils.getDouble2Num(lb.getTurnoverRate()) + "%");
            viewHolder.tv_column3_title.setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.textBigSize);
            // The price color follows the flag sign, as in the amount mode.
            if (lb.getFlag() < 0) {
                viewHolder.tv_column2_title.setTextColor(viewHolder.cRed);
            } else if (lb.getFlag() == 0) {
                viewHolder.tv_column2_title.setTextColor(viewHolder.cBlack);
            } else {
                viewHolder.tv_column2_title.setTextColor(viewHolder.cGreen);
            }
        }
        // The price column is the exchange price divided by the CNY rate parsed from its string;
        // for example, 14.0 and "7" give 2.0 before amountConversion4 formats it. A rate string
        // that is not a number makes parseDouble throw NumberFormatException.
        viewHolder.tv_column2_title.setText(NumberUtils.amountConversion4(lb.getExPrice() / Double.parseDouble(lb.getExCNYRate())));
        return convertView;
    }

    /**
     * Holds the four column views plus row resources resolved once at bind time, so getView only
     * reads fields.
     */
    class ViewHolder {

        @BindView(R.id.tv_column1_title)
        MyTextView tv_column1_title;
        @BindView(R.id.tv_column1_content)
        MyTextView tv_column1_content;

        @BindView(R.id.tv_column2_title)
        TextView tv_column2_title;
        @BindView(R.id.tv_column3_title)
        AutofitTextView tv_column3_title;

        @BindColor(R.color.red)
        int cRed;


        @BindColor(R.color.green3)
        int cGreen;

        @BindColor(R.color.white)
        int cWhite;
        @BindColor(R.color.textColorNormal)
        int cBlack;

        @BindDimen(R.dimen.textBigSize)
        int textBigSize;
        @BindDimen(R.dimen.textNormalSize)
        int textNormalSize;

        @BindDrawable(R.drawable.button_qt_circle_green)
        Drawable dGreen;
        @BindDrawable(R.drawable.button_qt_circle_red)
        Drawable dRed;
        @BindDrawable(R.drawable.button_qt_circle_gray)
        Drawable dGay;

        @BindString(R.string.s_mv_value3)
        String s_mv_value3;
        @BindString(R.string.s_mv_value5)
        String s_mv_value5;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
