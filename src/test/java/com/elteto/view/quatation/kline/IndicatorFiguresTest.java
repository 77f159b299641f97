/*
 * Checks each chart indicator against figures computed here from the same test candles. Charts
 * builds the chart as the pair screens do, chart() selects the main and sub indicator, and
 * header() reads the labelled figures drawn for one candle index. The expected values come from
 * textbook helpers over data and c. assertShown accepts half a unit of the last shown digit. Later
 * charts in a test get a freshly generated but equal list from candles(40), so expectations from c
 * still apply.
 */
package com.elteto.view.quatation.kline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.elteto.view.quatation.kline.Charts.assertShown;
import static com.elteto.view.quatation.kline.Charts.candle;
import static com.elteto.view.quatation.kline.Charts.candles;
import static com.elteto.view.quatation.kline.Charts.chart;
import static com.elteto.view.quatation.kline.Charts.closes;
import static com.elteto.view.quatation.kline.Charts.ema;
import static com.elteto.view.quatation.kline.Charts.header;
import static com.elteto.view.quatation.kline.Charts.highest;
import static com.elteto.view.quatation.kline.Charts.lowest;
import static com.elteto.view.quatation.kline.Charts.main;
import static com.elteto.view.quatation.kline.Charts.mean;
import static com.elteto.view.quatation.kline.Charts.sub;
import static com.elteto.view.quatation.kline.Charts.trueRange;
import static com.elteto.view.quatation.kline.Charts.volume;
import static org.junit.Assert.assertFalse;

/**
 * Each indicator, with its bundled default parameters, shows the figures of its textbook formula
 * (as the app defines it) on test candles.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorFiguresTest {

    /**
     * JUnit makes a new instance for each test, so these 40 candles and their closes are
     * regenerated per method.
     */
    private final List<Data> data = candles(40);
    private final double[] c = closes(data);

    @Test
    public void movingAveragesAndBands() {
        KLine k = chart("MA", "关闭", data);
        // At index 35, MA7 averages closes 29..35 (7 values) and MA30 averages closes 6..35 (30
        // values).
        Map<String, String> h = header(k, main(k), 35);
        assertShown(h, "MA7", mean(c, 29, 35));
        assertShown(h, "MA30", mean(c, 6, 35));

        k = chart("EMA", "关闭", candles(40));
        h = header(k, main(k), 35);
        // ema() seeds with the first close, so the chart must seed the same way for index 35 to
        // match.
        assertShown(h, "EMA7", ema(c, 7)[35]);
        assertShown(h, "EMA30", ema(c, 30)[35]);

        // BOLL(20, 2): mean of 20 closes +/- 2 population standard deviations
        k = chart("BOLL", "关闭", candles(40));
        h = header(k, main(k), 30);
        double mid = mean(c, 11, 30);
        double sq = 0;
        for (int i = 11; i <= 30; i++) sq += (c[i] - mid) * (c[i] - mid);
        // Divides by 20, not 19: this is the population standard deviation of the 20 closes
        // 11..30.
        double sd = Math.sqrt(sq / 20);
        assertShown(h, "MID", mid);
        assertShown(h, "UP", mid + 2 * sd);
        assertShown(h, "LOW", mid - 2 * sd);

        // VOL(5, 10): averages of the volumes
        double[] v = new double[40];
        for (int i = 0; i < 40; i++) v[i] = data.get(i).volume();
        // The volume group is read from the BOLL chart; it is computed whatever main indicator is
        // chosen. MAVOL5 spans 26..30 and MAVOL10 spans 21..30.
        h = header(k, volume(k), 30);
        assertShown(h, "MAVOL5", mean(v, 26, 30));
        assertShown(h, "MAVOL10", mean(v, 21, 30));
    }

    @Test
    public void sarFollowsTheTrendAndTurns() {
        // SAR(4, 2%, 20%): a rise over candles 0..5, then a fall
        List<Data> candles = Arrays.asList(
                candle(0, 10, 11, 9, 10.5, 100),
                candle(1, 10.5, 12, 10, 11.5, 100),
                candle(2, 11.5, 13, 11, 12.5, 100),
                candle(3, 12.5, 14, 12, 13.5, 100),
                candle(4, 13.5, 15, 13, 14.5, 100),
                candle(5, 14.5, 16, 14, 15.5, 100),
                candle(6, 15.5, 15.5, 8, 8.5, 100),
                candle(7, 8.5, 11, 7, 7.5, 100));
        KLine k = chart("SAR", "关闭", candles);
        // first SAR (candle 3): lowest low of candles 0..3 = 9, shown from candle 4 on
        assertFalse(header(k, main(k), 3).containsKey("SAR"));
        // candle 4: close rose, AF 0.04; 9 + 0.04 * (14 - 9) = 9.2
        assertShown(header(k, main(k), 4), "SAR", 9.2);
        // candle 5: AF 0.06; 9.2 + 0.06 * (15 - 9.2) = 9.548
        assertShown(header(k, main(k), 5), "SAR", 9.548);
        // candle 6: low 8 falls through 9.548: turns down at the highest high of candles 3..6
        assertShown(header(k, main(k), 6), "SAR", 16);
        // candle 7: close fell, AF 0.04; 16 + 0.04 * (8 - 16) = 15.68
        assertShown(header(k, main(k), 7), "SAR", 15.68);
    }

    @Test
    public void trendIndicators() {
        // MACD(12, 26, 9)
        double[] e12 = ema(c, 12);
        // MACD's DIF is EMA12 − EMA26, DEA is the 9-period EMA of DIF, and the bar is twice their
        // difference.
        double[] e26 = ema(c, 26);
        double[] dif = new double[40];
        for (int i = 0; i < 40; i++) dif[i] = e12[i] - e26[i];
        double[] dea = ema(dif, 9);
        KLine k = chart("MA", "MACD", data);
        Map<String, String> h = header(k, sub(k), 35);
        assertShown(h, "DIF", dif[35]);
        assertShown(h, "DEA", dea[35]);
        assertShown(h, "MACD", 2 * (dif[35] - dea[35]));

        // TRIX(12, 9): rate of change of the triple EMA, and its 9-candle average
        double[] tr = ema(ema(ema(c, 12), 12), 12);
        double[] trix = new double[40];
        // Starts at 1 because the rate needs the previous triple EMA; trix[0] stays 0 and lies
        // outside the 9-value window 22..30.
        for (int i = 1; i < 40; i++) trix[i] = (tr[i] - tr[i - 1]) / tr[i - 1] * 100;
        k = chart("MA", "TRIX", candles(40));
        h = header(k, sub(k), 30);
        assertShown(h, "TRIX", trix[30]);
        assertShown(h, "MATRIX", mean(trix, 22, 30));

        // DMI(14, 6)
        double[] pdm = new double[40];
        double[] mdm = new double[40];
        double[] trs = new double[40];
        for (int i = 1; i < 40; i++) {
            double up = data.get(i).high() - data.get(i - 1).high();
            double down = data.get(i - 1).low() - data.get(i).low();
            // A rise in highs counts only when it beats the fall in lows and is positive, and the
            // same holds the other way; a tie gives 0 to both.
            pdm[i] = up > down && up > 0 ? up : 0;
            mdm[i] = down > up && down > 0 ? down : 0;
            trs[i] = trueRange(data, i);
        }
        double[] pdi = new double[40];
        double[] mdi = new double[40];
        double[] dx = new double[40];
        // Starts at 14 so that the 14-value window i−13..i begins at index 1, skipping index 0,
        // which has no previous candle.
        for (int i = 14; i < 40; i++) {
            pdi[i] = mean(pdm, i - 13, i) / mean(trs, i - 13, i) * 100;
            mdi[i] = mean(mdm, i - 13, i) / mean(trs, i - 13, i) * 100;
            dx[i] = Math.abs(pdi[i] - mdi[i]) / (pdi[i] + mdi[i]) * 100;
        }
        // ADX is the 6-value mean of DX. ADXR averages ADX at 35 with ADX at 29, and its window
        // 24..29 lies inside the computed DX values.
        double adx35 = mean(dx, 30, 35);
        double adx29 = mean(dx, 24, 29);
        k = chart("MA", "DMI", candles(40));
        h = header(k, sub(k), 35);
        assertShown(h, "PDI", pdi[35]);
        assertShown(h, "MDI", mdi[35]);
        assertShown(h, "ADX", adx35);
        assertShown(h, "ADXR", (adx35 + adx29) / 2);

        // ROC(12, 6)
        double[] roc = new double[40];
        // Starts at 12 because the close 12 candles back must exist; MAROC then averages ROC
        // 30..35.
        for (int i = 12; i < 40; i++) roc[i] = (c[i] - c[i - 12]) / c[i - 12] * 100;
        k = chart("MA", "ROC", candles(40));
        h = header(k, sub(k), 35);
        assertShown(h, "ROC", roc[35]);
        assertShown(h, "MAROC", mean(roc, 30, 35));

        // BIAS(6, 12, 24): distance of the close from its average, in percent
        k = chart("MA", "BIAS", candles(40));
        h = header(k, sub(k), 35);
        // The windows 30..35, 24..35 and 12..35 give the 6, 12 and 24 period averages.
        assertShown(h, "BIAS1", (c[35] - mean(c, 30, 35)) / mean(c, 30, 35) * 100);
        assertShown(h, "BIAS2", (c[35] - mean(c, 24, 35)) / mean(c, 24, 35) * 100);
        assertShown(h, "BIAS3", (c[35] - mean(c, 12, 35)) / mean(c, 12, 35) * 100);
    }

    @Test
    public void oscillators() {
        // KDJ(9, 3, 3): K and D start at the first RSV, then smooth it by 1/3
        double kv = 0;
        double dv = 0;
        for (int i = 0; i <= 30; i++) {
            // Near the start, the 9-candle window shrinks to begin at 0. The range never divides
            // by zero: each candle's high exceeds its low by at least 2.
            int from = Math.max(0, i - 8);
            double low = lowest(data, from, i);
            double rsv = (c[i] - low) / (highest(data, from, i) - low) * 100;
            // K and D both start at the first RSV, then move a third of the way toward RSV and K
            // respectively.
            kv = i == 0 ? rsv : kv * 2 / 3 + rsv / 3;
            dv = i == 0 ? rsv : dv * 2 / 3 + kv / 3;
        }
        KLine k = chart("MA", "KDJ", data);
        Map<String, String> h = header(k, sub(k), 30);
        assertShown(h, "K", kv);
        assertShown(h, "D", dv);
        assertShown(h, "J", 3 * kv - 2 * dv);

        // RSI(6, 12, 24), simple averages of rises and falls
        double[] up = new double[40];
        double[] down = new double[40];
        for (int i = 1; i < 40; i++) {
            up[i] = Math.max(c[i] - c[i - 1], 0);
            down[i] = Math.max(c[i - 1] - c[i], 0);
        }
        k = chart("MA", "RSI", candles(40));
        h = header(k, sub(k), 30);
        // The windows 25..30, 19..30 and 7..30 give the 6, 12 and 24 period averages of rises and
        // falls.
        assertShown(h, "RSI1", mean(up, 25, 30) / (mean(up, 25, 30) + mean(down, 25, 30)) * 100);
        assertShown(h, "RSI2", mean(up, 19, 30) / (mean(up, 19, 30) + mean(down, 19, 30)) * 100);
        assertShown(h, "RSI3", mean(up, 7, 30) / (mean(up, 7, 30) + mean(down, 7, 30)) * 100);

        // WR(10, 6)
        k = chart("MA", "WR", candles(40));
        h = header(k, sub(k), 30);
        // WR1 uses the 10 candles 21..30 and WR2 the 6 candles 25..30.
        assertShown(h, "WR1", (highest(data, 21, 30) - c[30]) / (highest(data, 21, 30) - lowest(data, 21, 30)) * 100);
        assertShown(h, "WR2", (highest(data, 25, 30) - c[30]) / (highest(data, 25, 30) - lowest(data, 25, 30)) * 100);

        // CCI(20): typical price against its average and mean deviation
        double[] tp = new double[40];
        for (int i = 0; i < 40; i++) tp[i] = (data.get(i).high() + data.get(i).low() + c[i]) / 3;
        double ma = mean(tp, 11, 30);
        double md = 0;
        // Dividing each absolute deviation by 20 inside the loop sums to their mean.
        for (int i = 11; i <= 30; i++) md += Math.abs(tp[i] - ma) / 20;
        k = chart("MA", "CCI", candles(40));
        assertShown(header(k, sub(k), 30), "CCI", (tp[30] - ma) / (0.015 * md));

        // PSY(12, 6): share of rising candles among the last 12
        double[] psy = new double[40];
        // j runs over i−11..i with i ≥ 12, so c[j−1] exists. The flat close kept at every tenth
        // candle counts as not rising.
        for (int i = 12; i < 40; i++) {
            int rising = 0;
            for (int j = i - 11; j <= i; j++) if (c[j] > c[j - 1]) rising++;
            psy[i] = rising / 12.0 * 100;
        }
        k = chart("MA", "PSY", candles(40));
        h = header(k, sub(k), 30);
        assertShown(h, "PSY", psy[30]);
        assertShown(h, "MAPSY", mean(psy, 25, 30));
    }

    @Test
    public void volumeAndVolatility() {
        // OBV(30): volume added on a rise, taken off on a fall, from the first volume
        double[] obv = new double[40];
        obv[0] = data.get(0).volume();
        for (int i = 1; i < 40; i++) {
            // signum gives 0 on an unchanged close, so the volume of a flat candle is neither
            // added nor taken off.
            obv[i] = obv[i - 1] + Math.signum(c[i] - c[i - 1]) * data.get(i).volume();
        }
        KLine k = chart("MA", "OBV", data);
        Map<String, String> h = header(k, sub(k), 35);
        assertShown(h, "OBV", obv[35]);
        // MOBV averages the 30 OBV values 6..35.
        assertShown(h, "MOBV", mean(obv, 6, 35));

        // VR(26, 6): volumes of rising / falling / flat candles over the last 26
        double[] vr = new double[40];
        for (int i = 26; i < 40; i++) {
            double rise = 0, fall = 0, flat = 0;
            for (int j = i - 25; j <= i; j++) {
                double vol = data.get(j).volume();
                if (c[j] > c[j - 1]) rise += vol;
                else if (c[j] < c[j - 1]) fall += vol;
                else flat += vol;
            }
            // The volume of flat candles is split half to the rising side and half to the falling
            // side.
            vr[i] = (rise + flat / 2) / (fall + flat / 2) * 100;
        }
        k = chart("MA", "VR", candles(40));
        assertShown(header(k, sub(k), 30), "VR", vr[30]);
        h = header(k, sub(k), 35);
        assertShown(h, "VR", vr[35]);
        // MAVR averages VR 30..35, all computed because VR starts at index 26.
        assertShown(h, "MAVR", mean(vr, 30, 35));

        // ATR(14): average true range
        double[] trs = new double[40];
        for (int i = 0; i < 40; i++) trs[i] = trueRange(data, i);
        k = chart("MA", "ATR", candles(40));
        // ATR is the plain mean of the 14 true ranges 17..30; none of them is candle 0's
        // high-minus-low case.
        assertShown(header(k, sub(k), 30), "ATR", mean(trs, 17, 30));
    }
}
