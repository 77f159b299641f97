package com.elteto.view.quatation.kline;

import com.elteto.AppTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.elteto.view.quatation.kline.Charts.assertShown;
import static com.elteto.view.quatation.kline.Charts.candle;
import static com.elteto.view.quatation.kline.Charts.chart;
import static com.elteto.view.quatation.kline.Charts.draw;
import static com.elteto.view.quatation.kline.Charts.header;
import static com.elteto.view.quatation.kline.Charts.sub;

/** CCI over a window of unchanged prices (no deviation from the mean). */
public class CCIIndicatorTest extends AppTestBase {

    @Test
    public void aFlatWindowReadsZero() {
        List<Data> data = new ArrayList<>();
        for (int i = 0; i < 30; i++) data.add(candle(i, 100, 100, 100, 100, 50));
        KLine k = chart("MA", "CCI", data);
        assertShown(header(k, sub(k), 29), "CCI", 0);

        // a live tick on the flat tail keeps it finite too
        data.add(candle(30, 100, 100, 100, 100, 10));
        k.getData().add(data.get(30));
        k.notifyDataFooterChange(1);
        assertShown(header(k, sub(k), 30), "CCI", 0);
        draw(k);
    }
}
