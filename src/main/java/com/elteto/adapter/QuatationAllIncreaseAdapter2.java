/*
 * Feeds a ListView with ranking rows built from ListBean items passed in through setData, while
 * setType picks which figures each row shows. getView inflates a row only when no recycled view is
 * given and keeps the ViewHolder in the view's tag. It fills the currency name, a volume or amount
 * line, a converted price in column 2 and, in column 3, a signed percentage badge, an amount or a
 * turnover rate. ViewHolder reads type when it is built, so setType must come before rows are
 * first created if their column 3 styling is to match.
 */
package com.elteto.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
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

import me.grantland.widget.AutofitHelper;
import me.grantland.widget.AutofitTextView;

public class QuatationAllIncreaseAdapter2 extends BaseAdapter {
    private List<QuatationListNetModel.AppContentResponseBean.ListBean> mList;
    private Context mContext;

    public QuatationAllIncreaseAdapter2(Context context) {
        this.mContext = context;
    }

    /**
     * The list is stored by reference. Null is allowed and makes getCount return 0.
     */
    public void setData(List<QuatationListNetModel.AppContentResponseBean.ListBean> list) {
        this.mList = list;
    }

    private int type;
    /**
     * Types 0 and 1 show volume and a colored percentage badge, type 2 shows amount and volume,
     * and any other value shows volume and turnover rate.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // With a null parent, the layout_ attributes on the inflated root are not applied
            // against the ListView.
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_quatation_all_increase_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // getView is only asked for positions below getCount, so mList is non-null here.
        QuatationListNetModel.AppContentResponseBean.ListBean bean = mList.get(i);

        holder.tv_column1_title.setText(bean.getCurrencyName());

        // Column 3 text is always white in these types because the badge background carries the
        // color.
        if (type == 0 || type == 1) {
            holder.tv_column1_content.setText(String.format(holder.s_mv_value3, NumberUtils.amountConversion2(bean.getExVolume())));
            double exRange = bean.getExRange();

            holder.tv_column3_title.setTextColor(holder.cWhite);
            // A negative range gives a red badge and red price, zero gives a gray badge and normal
            // text, and a positive range gives green. For example, -2.3 selects dRed and cRed.
            if (exRange < 0) {
                holder.tv_column3_title.setBackground(holder.dRed);
                holder.tv_column2_title.setTextColor(holder.cRed);
            } else if (exRange == 0) {
                holder.tv_column3_title.setBackground(holder.dGay);
                holder.tv_column2_title.setTextColor(holder.cBlack);
            } else {
                holder.tv_column3_title.setBackground(holder.dGreen);
                holder.tv_column2_title.setTextColor(holder.cGreen);
            }

            String sExRange = ChainforUtils.getDouble2Num(exRange);
            // The formatted string is parsed back so that only a value above zero gets a "+"
            // prefix. Negatives keep their own minus sign, and a value that formats to zero stays
            // unsigned.
            if (Double.parseDouble(sExRange) > 0) sExRange = "+" + sExRange;
            holder.tv_column3_title.setText(sExRange + "%");
        } else {
            if (type == 2) {
                holder.tv_column1_content.setText(String.format(holder.s_mv_value5, NumberUtils.amountConversion2(bean.getAmount())));
                holder.tv_column3_title.setText(NumberUtils.amountConversion2(bean.getExVolume()));
                // exPriceColor 0 means neutral text, 1 means green, and any other value falls
                // through to red.
                if (bean.exPriceColor == 0) holder.tv_column2_title.setTextColor(holder.cBlack);
                else if (bean.exPriceColor == 1) holder.tv_column2_title.setTextColor(holder.cGreen);
                else holder.tv_column2_title.setTextColor(holder.cRed);
            }else {
                holder.tv_column1_content.setText(String.format(holder.s_mv_value3, NumberUtils.amountConversion2(bean.getExVolume())));
                holder.tv_column3_title.setText(ChainforUtils.getDouble2Num(bean.getTurnoverRate()) + "%");
                if (bean.exPriceColor == 0) holder.tv_column2_title.setTextColor(holder.cBlack);
                else if (bean.exPriceColor == 1) holder.tv_column2_title.setTextColor(holder.cGreen);
                else holder.tv_column2_title.setTextColor(holder.cRed);
            }
        }
        // Column 2 shows the price divided by the parsed CNY rate string. For example, price 70
        // with rate "7" passes 10.0 to amountConversion4. A rate string that is not a number makes
        // parseDouble throw, and a rate of "0" divides to infinity.
        holder.tv_column2_title.setText(NumberUtils.amountConversion4(bean.getExPrice() / Double.parseDouble(bean.getExCNYRate())));

        return view;
    }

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
        @BindDrawable(R.drawable.button_qt_circle_green)
        Drawable dGreen;
        @BindDrawable(R.drawable.button_qt_circle_red)
        Drawable dRed;
        @BindDrawable(R.drawable.button_qt_circle_gray)
        Drawable dGay;
        @BindDimen(R.dimen.textBigSize)
        int textBigSize;
        @BindDimen(R.dimen.textNormalSize)
        int textNormalSize;

        @BindString(R.string.s_mv_value3)
        String s_mv_value3;
        @BindString(R.string.s_mv_value5)
        String s_mv_value5;

        /**
         * Column 3 styling is decided once per inflated row, from the adapter's type at that
         * moment. Types 0 and 1 get normal-size text and keep the badge look. Other types lose the
         * background and get dark, big text. In both cases AutofitHelper then lets the text shrink
         * to fit its width.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            if (type == 0 || type == 1) {
                tv_column3_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textNormalSize);
                AutofitHelper.create(tv_column3_title);
            } else {
                tv_column3_title.setBackground(null);
                tv_column3_title.setTextColor(cBlack);
                tv_column3_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textBigSize);
                AutofitHelper.create(tv_column3_title);
            }
        }

    }

}
