/*
 * Shows a marker for a touched depth-chart point. It reads a price bean from the entry and formats
 * the bean's price and amount. The currency symbol and multiplier come from the activity passed to
 * setRate, so setRate must be called before the chart can highlight a point.
 */
package com.elteto.view.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.NumberUtils;
import com.elteto.model.QuatationPairDetailTradeOrderAmountNetModel;
import com.elteto.view.quatation.detail.QuotationPairActivity;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * 深度图点的详细信息
 */
public class LineChartMarkView4Deep extends MarkerView {

    private TextView tv_price;
    private TextView tv_amount;
    /**
     * Stays null until setRate is called; refreshContent uses it without a check.
     */
    private QuotationPairActivity quatationPairDetailActivity;

    public LineChartMarkView4Deep(Context context) {
        super(context, R.layout.layout_quatation_pair_detail_deep_chart_mark);

        tv_price = findViewById(R.id.tv_price);
        tv_amount = findViewById(R.id.tv_amount);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally over the point and places it directly above.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        QuatationPairDetailTradeOrderAmountNetModel.PriceBean t = (QuatationPairDetailTradeOrderAmountNetModel.PriceBean) e.getData();

        String symbol = "";
        double rate = 1;
        // Mode 1 uses the bean's CNY rate with ¥, and mode 2 its USD rate with $. Any other mode
        // keeps the raw price and uses the activity's own symbol flag.
        if (quatationPairDetailActivity.getRate() == 1) {
            symbol = "¥";
            rate = t.rateCNY;
        } else if (quatationPairDetailActivity.getRate() == 2) {
            symbol = "$";
            rate = t.rateUSD;
        } else {
            symbol = quatationPairDetailActivity.getSymbolFlag();
            rate = 1;
        }
        // For example, price 2.5 with rateUSD 6 in mode 2 passes 15.0 to amountConversion4 and
        // puts $ in front.
        tv_price.setText(symbol + NumberUtils.amountConversion4(t.price.doubleValue() * rate));

        // Type 1 is labelled as a buy order. Every other type value is labelled as a sell order,
        // not only one specific code.
        if (t.type == 1) {
            tv_amount.setText("买单:" + ChainforUtils.getDouble2Num(t.amount));
        } else {
            tv_amount.setText("卖单:" + ChainforUtils.getDouble2Num(t.amount));
        }
        super.refreshContent(e, highlight);
    }

    public void setRate(QuotationPairActivity quatationPairDetailActivity) {
        this.quatationPairDetailActivity = quatationPairDetailActivity;
    }
}
