/*
 * For each of the 13 sub-chart codes, paired round-robin with a main code, compares a chart built
 * at once over 60 candles with one brought up to date step by step. The comparison reads the main,
 * volume and sub pane headers at every index. The live test starts from the first 35 candles and
 * adds each later candle as a tick first set to its open, then to its real high, low, close and
 * volume, notifying after each step. The paging test starts from candles 40 to 59 and prepends two
 * pages of 20.
 */
package com.elteto.view.quatation.kline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.elteto.view.quatation.kline.Charts.assertSameFigures;
import static com.elteto.view.quatation.kline.Charts.candle;
import static com.elteto.view.quatation.kline.Charts.candles;
import static com.elteto.view.quatation.kline.Charts.chart;
import static com.elteto.view.quatation.kline.Charts.header;
import static com.elteto.view.quatation.kline.Charts.main;
import static com.elteto.view.quatation.kline.Charts.sub;
import static com.elteto.view.quatation.kline.Charts.volume;

/**
 * The series a chart keeps up to date (live ticks appended at the end, older pages put in front)
 * are the ones a full recompute over the same candles gives, for every indicator.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorUpdateTest {

    private static final String[] MAIN = {"MA", "EMA", "BOLL", "SAR"};
    private static final String[] SUB = {"MACD", "KDJ", "RSI", "DMI", "OBV", "WR", "TRIX", "CCI", "ROC", "ATR", "VR", "PSY", "BIAS"};
    /**
     * Both charts call candles(N) separately; the comparison relies on equal calls giving equal
     * candles.
     */
    private static final int N = 60;

    @Test
    public void liveTicksKeepTheSeriesOfAFullRecompute() {
        for (int s = 0; s < SUB.length; s++) {
            String main = MAIN[s % MAIN.length];
            KLine full = chart(main, SUB[s], candles(N));
            List<Data> all = candles(N);
            KLine live = chart(main, SUB[s], all.subList(0, 35));
            for (int i = 35; i < N; i++) {
                Data c = all.get(i);
                // the first trade opens a new candle at its price ...
                Data tick = candle(i, c.open(), c.open(), c.open(), c.open(), c.volume() / 2);
                live.getData().add(tick);
                live.notifyDataFooterChange(1);
                // ... later trades change it in place
                tick.high(c.high());
                tick.low(c.low());
                tick.close(c.close());
                tick.volume(c.volume());
                // Notifying the same last candle a second time must recompute it in place. If it
                // appended instead, the series would drift from the full chart.
                live.notifyDataFooterChange(1);
            }
            assertSameSeries(main + "/" + SUB[s], full, live);
        }
    }

    @Test
    public void olderPagesKeepTheSeriesOfAFullRecompute() {
        for (int s = 0; s < SUB.length; s++) {
            String main = MAIN[s % MAIN.length];
            KLine full = chart(main, SUB[s], candles(N));
            List<Data> all = candles(N);
            KLine paged = chart(main, SUB[s], all.subList(40, N));
            paged.getData().addAll(0, all.subList(20, 40));
            // Candles 20 to 39 are prepended first, then 0 to 19, so after both steps the list
            // again runs 0 to 59 like the full chart's.
            paged.notifyDataHeaderChange(20, true);
            paged.getData().addAll(0, all.subList(0, 20));
            paged.notifyDataHeaderChange(20, false);
            assertSameSeries(main + "/" + SUB[s], full, paged);
        }
    }

    private static void assertSameSeries(String what, KLine expected, KLine actual) {
        for (int i = 0; i < N; i++) {
            // Every index from 0 to N - 1 is compared, so a stale value anywhere in the middle
            // fails, not only at either end.
            assertSameFigures(what + " main @" + i, header(expected, main(expected), i), header(actual, main(actual), i));
            assertSameFigures(what + " VOL @" + i, header(expected, volume(expected), i), header(actual, volume(actual), i));
            assertSameFigures(what + " sub @" + i, header(expected, sub(expected), i), header(actual, sub(actual), i));
        }
        // Drawing runs after the comparison, so the incrementally built series also goes through
        // the draw path.
        Charts.draw(actual);
    }
}
