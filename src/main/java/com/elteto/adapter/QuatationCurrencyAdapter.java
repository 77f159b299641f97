/*
 * Feeds a ListView with currency rows from setData, and the type passed to the constructor decides
 * how column 1 is labeled. getView reuses the tagged ViewHolder of a recycled view, then writes
 * names, a 24-hour amount hint, CNY and native prices, and a color taken from exPriceColor. Zero
 * amounts and zero prices show "- -" instead of a number. Column 3 is a percentage badge whose
 * background follows the rounded 24-hour change.
 */
package com.elteto.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.NumberUtils;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.view.module.MyTextView;

import java.util.List;
import java.util.Locale;

public class QuatationCurrencyAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Fixed at construction. Types 1 and 2 label rows by show name, and type 3 labels them by base
     * currency and puts the show name inside the hint. For any other type the three column 1 views
     * are not written here.
     */
    private final int mType;

    //所有数据集合
    private List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> mList;

    public QuatationCurrencyAdapter(Context context, int type) {
        this.mContext = context;
        this.mType = type;
    }

    public void setData(List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> list) {
        this.mList = list;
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_quatation_currency_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else holder = (ViewHolder) view.getTag();

        // mList is non-null whenever getCount allowed this position.
        QuatationCurrencyListNetModel.AppContentResponseBean.ListBean bean = mList.get(i);
        if (mType == 1 || mType == 2) {
            holder.tv_column1_title.setText(bean.getShowName());
            holder.tv_column1_title2.setText(bean.getQuoteCurrency());
            // Column 1 content is set as a hint, not as text, and a zero 24-hour amount shows "-
            // -" instead of a formatted 0.
            holder.tv_column1_content.setHint(String.format(holder.s_mv_value4, bean.getAmount24H() == 0 ? "- -" : NumberUtils.amountConversion2(bean.getAmount24H())));
        } else if (mType == 3) {
            holder.tv_column1_title.setText(bean.getBaseCurrency());
            holder.tv_column1_title2.setText(bean.getQuoteCurrency());
            // s_mv_value7 receives two arguments: the show name, then the amount or "- -".
            holder.tv_column1_content.setHint(String.format(holder.s_mv_value7, bean.getShowName(), bean.getAmount24H() == 0 ? "- -" : NumberUtils.amountConversion2(bean.getAmount24H())));
        }

        // CNY price uses amountConversion4 and native price uses amountConversion5. Each falls
        // back to "- -" when exactly zero.
        holder.tv_column2_title.setText(bean.getPriceCNY() == 0 ? "- -" : NumberUtils.amountConversion4(bean.getPriceCNY()));
        holder.tv_column2_title2.setText(bean.getPrice() == 0 ? "- -" : NumberUtils.amountConversion5(bean.getPrice()));
        holder.tv_column2_title2_f.setText(bean.getSymbolFlag());

        // The price and its flag view always share one color: 0 is neutral, 1 is green and
        // anything else is red.
        if (bean.exPriceColor == 0) {
            holder.tv_column2_title.setTextColor(holder.cBlack);
            holder.tv_column2_f.setTextColor(holder.cBlack);
        }
        else if (bean.exPriceColor == 1){
            holder.tv_column2_title.setTextColor(holder.cGreen);
            holder.tv_column2_f.setTextColor(holder.cGreen);
        }
        else {
            holder.tv_column2_title.setTextColor(holder.cRed);
            holder.tv_column2_f.setTextColor(holder.cRed);
        }
        // The change is scaled by 100 and rounded, so the badge color agrees with the two-decimal
        // text. For example, 0.004 gives 0 and a gray badge next to "+0.00%", while -0.01 gives -1
        // and a red badge.
        long rangeEx = Math.round(bean.getChangePer24H() * 100f);
        holder.tv_column3_title.setBackground(rangeEx > 0 ? holder.dGreen : (rangeEx < 0 ? holder.dRed : holder.dGay));
        // %+.2f always prints a sign, so 1.5 becomes "+1.50%". The default locale decides the
        // decimal separator.
        holder.tv_column3_title.setText(String.format(Locale.getDefault(), "%+.2f%%", bean.getChangePer24H()));

        return view;
    }

    class ViewHolder {
        //类型和24H成交量
        @BindView(R.id.tv_column1_title)
        MyTextView tv_column1_title;
        @BindView(R.id.tv_column1_title2)
        MyTextView tv_column1_title2;
        @BindView(R.id.tv_column1_content)
        MyTextView tv_column1_content;
        //汇率和最新成交价
        @BindView(R.id.tv_column2_title)
        TextView tv_column2_title;
        @BindView(R.id.tv_column2_title2)
        TextView tv_column2_title2;
        @BindView(R.id.tv_column3_title)
        TextView tv_column3_title;
        @BindView(R.id.tv_column2_f)
        TextView tv_column2_f;
        @BindView(R.id.tv_column2_title2_f)
        TextView tv_column2_title2_f;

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

        @BindString(R.string.s_mv_value4)
        String s_mv_value4;
        @BindString(R.string.s_mv_value7)
        String s_mv_value7;

        /**
         * All views and resources are filled by this bind call, so the holder must be built from
         * the row view that holds every bound id.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
