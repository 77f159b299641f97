/*
 * Shows a marker bubble for a touched line-chart point. It fills four text views from the list of
 * floats attached to the point. setRate stores a currency type and a conversion factor, then asks
 * the chart to redraw. refreshContent reads both on each highlight, so the shown values follow the
 * last setRate call.
 */
package com.elteto.view.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.NumberUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * 折线图点的详细信息
 */
public class LineChartMarkView extends MarkerView {
    private TextView tv_time;
    private TextView tv_mv;
    private TextView tv_price;
    private TextView tv_amount;
    private int type;

    public LineChartMarkView(Context context) {
        super(context, R.layout.layout_quatation_currency_detail_all_chart_mark);

        tv_time = findViewById(R.id.tv_time);
        tv_mv = findViewById(R.id.tv_mv);
        tv_price = findViewById(R.id.tv_price);
        tv_amount = findViewById(R.id.tv_amount);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker so its right edge sits 20 px left of the touched point and its bottom
        // edge is level with the point.
        return new MPPointF(-getWidth() - 20, -getHeight());
    }

    /**
     * Starts at 1, so values pass through unchanged until setRate is called.
     */
    private double rate = 1;

    public void setRate(int type, double rate) {
        this.type = type;
        this.rate = rate;
        getChartView().postInvalidate();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The entry's data must be a List<Float> with at least four items: index 0 is a time
        // value, 1 the price, 2 the market value and 3 the 24h turnover.
        List<Float> t = (List<Float>) e.getData();

        tv_time.setText(ChainforUtils.formatDate2((long) (1.0f * t.get(0))));

        tv_mv.setText(String.format("市值:%s%s", type == 1 ? "¥" : "$", NumberUtils.amountConversion2((type == 1 ? 1 : rate) * t.get(2))));
        tv_price.setText(String.format("价格:%s%s", type == 1 ? "¥" : "$", ChainforUtils.getDouble2NumEx((type == 1 ? 1 : rate) * t.get(1))));
        // Turnover is converted the other way from the two lines above. With type 1 and rate 7, a
        // stored 700 shows as ¥ followed by the formatted 100. With any other type the value is
        // shown unchanged after $.
        tv_amount.setText(String.format("24h成交额:%s%s", type == 1 ? "¥" : "$", NumberUtils.amountConversion2(t.get(3) / (type == 1 ? rate : 1))));

        super.refreshContent(e, highlight);
    }
}
