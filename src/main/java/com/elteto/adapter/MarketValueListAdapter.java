/*
 * Fills the rows of a horizontally scrollable quotation list with name, price, change, market cap,
 * volume, supply figures and project data. Each row has its own CustomHScrollView: when a row is
 * first inflated it is scrolled to the shared header scroller's position and registered as a
 * listener on that scroller, so scrolling the header moves every row with it. Price and volume
 * figures are divided by a rate chosen through setType before they are formatted, and whether
 * mType is empty switches the hint text and the look of the change column. setScrollView must be
 * called before the first getView, and setLandSapce before rows are inflated, because each holder
 * reads that flag only once.
 */
package com.elteto.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.NumberUtils;
import com.elteto.model.QuatationListNetModel;
import com.elteto.view.module.CustomHScrollView;

import java.util.List;
import java.util.Locale;

public class MarketValueListAdapter extends BaseAdapter {
    private Context mContext;
    private List<QuatationListNetModel.AppContentResponseBean.ListBean> mList;
    private String mType;
    private int bType;//价格转换：0-人民币 1-美元 2-BTC
    private int scrollCount = 1;
    /**
     * The header scroller whose l and t offsets new rows copy and whose scroll events every row
     * listens to.
     */
    CustomHScrollView mScrollView;
    /**
     * Read only in the ViewHolder constructor, so a change affects only rows inflated afterwards.
     */
    private boolean LANDSAPCE = false;

    public MarketValueListAdapter(Context context, String type) {
        mContext = context;
        mType = type;
    }

    public void setType(int type) {//价格转换：0-人民币 1-美元 2-BTC
        bType = type;
    }

    public void setLandSapce(boolean type) {//true-横屏 false-竖屏
        LANDSAPCE = type;
    }

    public void setScrollView(CustomHScrollView scrollView) {
        mScrollView = scrollView;
    }

    /**
     * Keeps the caller's list by reference and does not notify; the caller must call
     * notifyDataSetChanged.
     */
    public void setData(List<QuatationListNetModel.AppContentResponseBean.ListBean> list) {
        mList = list;
    }

    /**
     * Empties the same list object passed to setData, so the caller's list is emptied too; does
     * nothing before any data is set.
     */
    public void clearData() {
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Zero rows until setData has been called with a list.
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_quatation_list, null);
            viewHolder = new ViewHolder(convertView);
            ViewHolder holder = viewHolder;
            // The scroll is posted so it runs after the new row is laid out, then matches the
            // header's current offset.
            viewHolder.scrollView.post(() -> holder.scrollView.scrollTo(mScrollView.l, mScrollView.t));
            // One listener per inflated row; recycled rows keep theirs, so the header holds as
            // many listeners as rows ever inflated.
            mScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(viewHolder.scrollView));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        QuatationListNetModel.AppContentResponseBean.ListBean lb = mList.get(position);
        viewHolder.tv_column1_title.setText(lb.getCurrencyName());
        double marketValue = lb.getExMarketCap();     //市值
        double price = lb.getExPrice();      //最新价
        // A rate of 1 leaves values as received, which is the case for bType 1.
        double rateR = 1.00;
        if (bType == 0) {
            // parseDouble throws on a null or non-numeric rate string.
            rateR = Double.parseDouble(lb.getExCNYRate());
        } else if (bType == 1) {
            //美元
        } else if (bType == 2) {
            // Makes price/rate equal ExBTCRate; e.g. price 50 and BTC rate 0.005 give a rate of
            // 10000, so a market cap of 1,000,000 shows as 100.
            rateR = lb.getExPrice() / Double.parseDouble(lb.getExBTCRate());
        }
        String mv = NumberUtils.amountConversion2(marketValue / rateR);
        // A zero or negative market cap is shown as dashes instead of a converted figure.
        if (marketValue <= 0)
            mv = "- -";
        // With an empty mType the hint shows the cap level and total supply; otherwise it shows
        // the rate-converted volume.
        if (TextUtils.isEmpty(mType))
            viewHolder.tv_column1_content.setHint(String.format(viewHolder.s_mv_value2, lb.getExMarketCapLevel(), NumberUtils.amountConversion3(lb.getPublicTotail())));
        else {
            viewHolder.tv_column1_content.setHint(String.format(viewHolder.s_mv_value3, NumberUtils.amountConversion2(lb.getExVolume() / rateR)));
        }

        // In BTC mode the price column shows the BTC rate string directly, which equals price/rate
        // in that mode.
        if (bType == 2) {
            viewHolder.tv_column2_title.setText(lb.getExBTCRate() + "");

        } else {
            viewHolder.tv_column2_title.setText(ChainforUtils.getDouble2NumEx(price / rateR));

        }

        double dRange = lb.getExRange();  //涨幅
        // A fall turns the price red, no change black and a rise green. With an empty mType the
        // change text takes the same colour and is right-aligned; otherwise it is white and
        // centred on a red, grey or green round background.
        if (dRange < 0) {
            viewHolder.tv_column2_title.setTextColor(viewHolder.cRed);
            if (TextUtils.isEmpty(mType)) {
                viewHolder.tv_column4_title.setTextColor(viewHolder.cRed);
                viewHolder.tv_column4_title.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else {
                viewHolder.tv_column4_title.setTextColor(viewHolder.cWhite);
                viewHolder.tv_column4_title.setBackground(viewHolder.dRed);
                viewHolder.tv_column4_title.setGravity(Gravity.CENTER);
            }
        } else if (dRange == 0) {
            viewHolder.tv_column2_title.setTextColor(viewHolder.cBlack);
            if (TextUtils.isEmpty(mType)) {
                viewHolder.tv_column4_title.setTextColor(viewHolder.cBlack);
                viewHolder.tv_column4_title.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else {
                viewHolder.tv_column4_title.setTextColor(viewHolder.cWhite);
                viewHolder.tv_column4_title.setBackground(viewHolder.dGay);
                viewHolder.tv_column4_title.setGravity(Gravity.CENTER);
            }

        } else {
            viewHolder.tv_column2_title.setTextColor(viewHolder.cGreen);
            if (TextUtils.isEmpty(mType)) {
                viewHolder.tv_column4_title.setTextColor(viewHolder.cGreen);
                viewHolder.tv_column4_title.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else {
                viewHolder.tv_column4_title.setTextColor(viewHolder.cWhite);
                viewHolder.tv_column4_title.setBackground(viewHolder.dGreen);
                viewHolder.tv_column4_title.setGravity(Gravity.CENTER);
            }
        }
        // The formatted string is parsed again so the plus sign follows the displayed value, not
        // the raw one; negative values already carry a minus.
        String sRange = ChainforUtils.getDouble2Num(dRange);
        if (Double.parseDouble(sRange) > 0x00)
            sRange = "+" + sRange;
        viewHolder.tv_column4_title.setText(sRange + "%");

        viewHolder.tv_column3_title.setText(mv);
        viewHolder.tv_column5_title.setText(NumberUtils.amountConversion2(lb.getExVolume() / rateR));
        viewHolder.tv_column6_title.setText(NumberUtils.amountConversion3(lb.getExAvailableCount()));  //流通量
        viewHolder.tv_column7_title.setText(NumberUtils.amountConversion3(lb.getPublicTotail()));    //总量

        // Non-positive average, score or publish date show dashes.
        viewHolder.tv_column8_title.setText(lb.getProjectAverage() > 0 ? ChainforUtils.getDouble2Num(lb.getProjectAverage()) : "- -");

        // The score is shown with one decimal in the device locale.
        viewHolder.tv_column9_title.setText(lb.getProjectUserScore() > 0 ? String.format(Locale.getDefault(),"%.1f", lb.getProjectUserScore()) : "- -");
        viewHolder.tv_column10_title.setText(lb.getPublishDate() > 0 ? ChainforUtils.formatDate2YMD(lb.getPublishDate()) : "- -");
        return convertView;
    }

    /**
     * An inner class, so it can read mType, mContext and LANDSAPCE from the adapter that creates
     * it.
     */
    class ViewHolder {
        @BindString(R.string.s_currency_detail_tv2)
        String s_mv_value2;
        @BindString(R.string.s_mv_value3)
        String s_mv_value3;
        @BindView(R.id.tv_column1_title)
        TextView tv_column1_title;
        @BindView(R.id.tv_column1_content)
        TextView tv_column1_content;
        @BindView(R.id.tv_column2_title)
        TextView tv_column2_title;
        @BindView(R.id.tv_column3_title)
        TextView tv_column3_title2;
        @BindView(R.id.tv_column4_title)
        TextView tv_column4_title2;
        @BindView(R.id.tv_column5_title)
        TextView tv_column5_title;
        @BindView(R.id.tv_column6_title)
        TextView tv_column6_title;
        @BindView(R.id.tv_column7_title)
        TextView tv_column7_title;
        @BindView(R.id.tv_column8_title)
        TextView tv_column8_title;
        @BindView(R.id.tv_column9_title)
        TextView tv_column9_title;
        @BindView(R.id.tv_column10_title)
        TextView tv_column10_title;
        @BindView(R.id.ll_column1)
        LinearLayout ll_column1;
        @BindView(R.id.h_scrollView)
        CustomHScrollView scrollView;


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


        /**
         * Plain aliases set in the constructor; getView writes through these names rather than the
         * bound fields.
         */
        TextView tv_column3_title;
        TextView tv_column4_title;

        public ViewHolder(View itemView) {
            // Must run first, because every later line reads fields that the binding fills.
            ButterKnife.bind(this, itemView);
            tv_column3_title = tv_column3_title2;
            tv_column4_title = tv_column4_title2;
            //mType非空时设置左边距
            if (!TextUtils.isEmpty(mType)) {
                // Assumes the change view sits in a RelativeLayout; the 20dp left margin applies
                // only when mType is set.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_column4_title.getLayoutParams();
                layoutParams.leftMargin = ChainforUtils.dip2px(mContext, 20);
            }
            // In portrait the price column is the screen width minus 265dp; in landscape the
            // change column is fixed at 100dp and right-aligned.
            if (!LANDSAPCE) {
                tv_column4_title.setTextColor(cWhite);
                tv_column2_title.getLayoutParams().width = ChainforUtils.getScreenWidth(mContext) - ChainforUtils.dip2px(mContext, 265);
            } else {
                tv_column4_title.getLayoutParams().width = ChainforUtils.dip2px(mContext, 100);
                tv_column4_title.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }
        }
    }

    /**
     * Keeps one row's scroller in step with the header by copying each header scroll position to
     * it.
     */
    class OnScrollChangedListenerImp implements CustomHScrollView.OnScrollChangedListener {
        CustomHScrollView mScrollViewArg;

        public OnScrollChangedListenerImp(CustomHScrollView scrollViewar) {
            mScrollViewArg = scrollViewar;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Animates the row to the header's new offset instead of jumping.
            mScrollViewArg.smoothScrollTo(l, t);
            if (scrollCount == 0x01) {
            }
            scrollCount++;
        }


    }
}
