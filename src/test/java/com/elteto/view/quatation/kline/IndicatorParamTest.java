/*
 * Checks that a K-line chart's header labels follow the indicator parameter models kept in shared
 * preferences. For each sub-chart code, the first test clears the preferences, builds a 40-candle
 * chart and expects the default labels from shown. It then raises every set parameter by one,
 * stores each model through IndicatorParamHelper, calls notifyIndicatorParamUpdate and expects the
 * raised labels. The second test first writes a changed MA model under the raw key, bypassing
 * putIndicatorModelToSP, and expects the chart unchanged. It then stores the model through the
 * helper, which gives version 1, and expects the new periods.
 */
package com.elteto.view.quatation.kline;

import android.content.Context;

import com.elteto.common.util.SPUtil;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.quatation.kline.indicator.Indicator;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.elteto.view.quatation.kline.Charts.assertShown;
import static com.elteto.view.quatation.kline.Charts.candles;
import static com.elteto.view.quatation.kline.Charts.chart;
import static com.elteto.view.quatation.kline.Charts.closes;
import static com.elteto.view.quatation.kline.Charts.header;
import static com.elteto.view.quatation.kline.Charts.headerText;
import static com.elteto.view.quatation.kline.Charts.main;
import static com.elteto.view.quatation.kline.Charts.mean;
import static com.elteto.view.quatation.kline.Charts.sub;
import static com.elteto.view.quatation.kline.Charts.volume;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Indicator parameters come from the model stored by the settings screen when its version is
 * newer than the chart's, and from the bundled defaults otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorParamTest {

    /**
     * MAIN has 4 entries and SUB 13, so sub index s is paired with MAIN[s % 4]. MACD gets MA, KDJ
     * gets EMA, RSI gets BOLL, DMI gets SAR, and OBV (s = 4) gets MA again, so every main code is
     * exercised several times.
     */
    private static final String[] MAIN = {"MA", "EMA", "BOLL", "SAR"};
    private static final String[] SUB = {"MACD", "KDJ", "RSI", "DMI", "OBV", "WR", "TRIX", "CCI", "ROC", "ATR", "VR", "PSY", "BIAS"};

    /** What the header shows with the bundled defaults, and with every value one higher. */
    private static String[] shown(String code) {
        // Each array holds the default labels in its first half and the raised ones in its second
        // half, in the same order. assertShows splits at length / 2, so both halves must stay the
        // same length. MA and EMA carry two labels per state, the rest one.
        switch (code) {
            case "MA": return new String[]{"MA7:", "MA30:", "MA8:", "MA31:"};
            case "EMA": return new String[]{"EMA7:", "EMA30:", "EMA8:", "EMA31:"};
            case "BOLL": return new String[]{"BOLL(20, 2)", "BOLL(21, 3)"};
            case "SAR": return new String[]{"SAR(4,2,20)", "SAR(5,3,21)"};
            case "VOL": return new String[]{"量(5,10)", "量(6,11)"};
            case "MACD": return new String[]{"MACD(12, 26, 9)", "MACD(13, 27, 10)"};
            case "KDJ": return new String[]{"KDJ(9, 3, 3)", "KDJ(10, 4, 4)"};
            case "RSI": return new String[]{"RSI(6,12,24)", "RSI(7,13,25)"};
            case "DMI": return new String[]{"DMI(14,6)", "DMI(15,7)"};
            case "OBV": return new String[]{"OBV(30)", "OBV(31)"};
            case "WR": return new String[]{"WR(10,6)", "WR(11,7)"};
            case "TRIX": return new String[]{"TRIX(12,9)", "TRIX(13,10)"};
            case "CCI": return new String[]{"CCI(20)", "CCI(21)"};
            case "ROC": return new String[]{"ROC(12,6)", "ROC(13,7)"};
            case "ATR": return new String[]{"ATR(14)", "ATR(15)"};
            case "VR": return new String[]{"VR(26,6)", "VR(27,7)"};
            case "PSY": return new String[]{"PSY(12,6)", "PSY(13,7)"};
            case "BIAS": return new String[]{"BIAS(6,12,24)", "BIAS(7,13,25)"};
            // An unknown code fails the test at once instead of passing with nothing checked.
            default: throw new IllegalArgumentException(code);
        }
    }

    @Test
    public void everyIndicatorTakesItsStoredParametersWhenNewerElseTheDefaults() {
        for (int s = 0; s < SUB.length; s++) {
            // nothing stored yet
            RuntimeEnvironment.getApplication().getSharedPreferences(SharePreferencesUtils.FILE_NAME, Context.MODE_PRIVATE)
                    .edit().clear().commit();
            String main = MAIN[s % MAIN.length];
            // 40 candles leave enough history for every period at index 35, where assertShows
            // reads the header.
            KLine k = chart(main, SUB[s], candles(40));
            // false selects the first, default half of each label array.
            assertShows(k, main(k), main, false);
            assertShows(k, volume(k), "VOL", false);
            assertShows(k, sub(k), SUB[s], false);

            // the settings screen saves each model with a higher version; the chart picks them up
            // when it comes back to the foreground
            for (String code : new String[]{main, "VOL", SUB[s]}) {
                KIndicatorModel model = IndicatorParamHelper.getIndicatorModel(code);
                for (KIndicatorModel.Item item : model.param) {
                    // Only items that carry a value are raised. For example, MA 7 and 30 become 8
                    // and 31, matching "MA8:" and "MA31:" in the second half of shown("MA").
                    if (item.hasValue()) item.setValue(item.value() + 1);
                }
                IndicatorParamHelper.putIndicatorModelToSP(model);
            }
            k.notifyIndicatorParamUpdate();
            // true selects the second half, e.g. "MACD(13, 27, 10)" for the MACD pass.
            assertShows(k, main(k), main, true);
            assertShows(k, volume(k), "VOL", true);
            assertShows(k, sub(k), SUB[s], true);
        }
    }

    @Test
    public void aStoredModelThatIsNotNewerLeavesTheChartAsItIs() {
        List<Data> data = candles(40);
        double[] c = closes(data);
        KLine k = chart("MA", "关闭", data);

        // Sets MA periods to 5 and 10 and writes the JSON straight to the "MA" key with SPUtil, so
        // the stored version is not raised. The chart must therefore keep showing MA7 after the
        // update.
        KIndicatorModel model = IndicatorParamHelper.getIndicatorModel("MA");
        model.param.get(0).setValue(5);
        model.param.get(1).setValue(10);
        SPUtil.saveString("MA", new Gson().toJson(model));
        k.notifyIndicatorParamUpdate();
        assertTrue(header(k, main(k), 35).containsKey("MA7"));

        // Storing through the helper raises the MA version to 1, newer than the chart's, so the
        // following update switches the header to MA5 and MA10.
        IndicatorParamHelper.putIndicatorModelToSP(model);
        assertEquals(1, IndicatorParamHelper.getIndicatorModelVersion("MA"));
        k.notifyIndicatorParamUpdate();
        assertFalse(header(k, main(k), 35).containsKey("MA7"));
        // At index 35, MA5 is the mean of closes 31 through 35 and MA10 the mean of 26 through 35,
        // so mean takes both bounds inclusive (35 - 31 + 1 = 5).
        assertShown(header(k, main(k), 35), "MA5", mean(c, 31, 35));
        assertShown(header(k, main(k), 35), "MA10", mean(c, 26, 35));
    }

    /**
     * Reads the header text at candle 35 and requires every label of the chosen half. For MA (4
     * labels, half = 2), bumped checks indices 2 and 3; for BOLL (2 labels, half = 1), it checks
     * index 1 only.
     */
    private static void assertShows(KLine k, Indicator indicator, String code, boolean bumped) {
        String text = headerText(k, indicator, 35);
        String[] all = shown(code);
        int half = all.length / 2;
        for (int i = 0; i < half; i++) {
            String expected = all[bumped ? half + i : i];
            // The failure message names the code, the missing label and the full header text, so a
            // mismatch shows what was drawn.
            assertTrue(code + ": \"" + expected + "\" in " + text, text.contains(expected));
        }
    }
}
