package com.elteto.view.quatation.charts;

import android.view.MotionEvent;

import com.elteto.AppTestBase;
import com.elteto.view.quatation.detail.OrderModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.elteto.view.quatation.detail.Views.drawn;
import static org.junit.Assert.assertEquals;

/** The depth chart's figures: cumulated sizes, price range and volume scale. */
public class DepthChartViewTest extends AppTestBase {

    /** Bids best first and asks worst first, as PairDetailDeepFragment hands them over. */
    private static final List<OrderModel> BIDS = Arrays.asList(new OrderModel(99, 2), new OrderModel(98, 3), new OrderModel(97, 5));
    private static final List<OrderModel> ASKS = Arrays.asList(new OrderModel(103, 4), new OrderModel(102, 3), new OrderModel(101, 1));

    @Test
    public void cumulatesBothSidesOverThePriceRange() {
        DepthChartView chart = chart();
        chart.setData(BIDS, ASKS);
        chart.setPriceRate("¥", 7);
        chart.setIconicPrices(100, 96, 104);

        // deepest bid 2 + 3 + 5 = 10: steps of 2 up to 16; prices 97..103 times 7, newest 100
        assertEquals(Arrays.asList("买单", "卖单", "0", "2", "4", "6", "8", "10", "12", "14", "16",
                "¥679.00", "¥721.00", "¥700.00", "最低价", "最新价", "最高价"), drawn(chart));

        // a tap at the left edge: the lowest bid carries the whole bid side
        tap(chart, 1);
        List<String> texts = drawn(chart);
        assertEquals(Arrays.asList("¥679.00", "买单: 10.0000"), texts.subList(texts.size() - 2, texts.size()));
        // at the right edge: the highest ask carries the ask side, 1 + 3 + 4
        tap(chart, chart.getWidth() - 60);
        texts = drawn(chart);
        assertEquals(Arrays.asList("¥721.00", "卖单: 8.0000"), texts.subList(texts.size() - 2, texts.size()));
    }

    @Test
    public void oneEmptySideTakesTheRangeFromTheOther() {
        DepthChartView chart = chart();
        chart.setData(BIDS, new ArrayList<>());
        chart.setPriceRate("$", 1);
        List<String> texts = drawn(chart);
        // best bid 99 closes the range; 10 in steps of 2
        assertEquals(Arrays.asList("$97.00", "$99.00"), texts.subList(11, 13));
        assertEquals("16", texts.get(10));
    }

    private static DepthChartView chart() {
        DepthChartView chart = new DepthChartView(RuntimeEnvironment.getApplication());
        chart.layout(0, 0, 1000, 800);
        return chart;
    }

    private static void tap(DepthChartView chart, float x) {
        chart.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 300, 0));
        chart.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 300, 0));
    }
}
