package com.elteto.view.quatation.kline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elteto.common.util.SPUtil;
import com.elteto.view.quatation.kline.indicator.Indicator;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Builds a k-line chart the way the pair screens do (Utils.initKLine from the stored choices),
 * feeds it test candles and reads the figures back from each indicator's header text, i.e. what
 * the chart shows for the selected candle.
 */
final class Charts {

    static final long T0 = 1546300800000L;
    static final int WIDTH = 1080;
    static final int HEIGHT = 1500;

    private static final Pattern VALUE = Pattern.compile("(\\w+)(?:\\([^)]*\\))?:(-?\\d+(?:\\.\\d+)?)");

    private Charts() {
    }

    /**
     * Test candles one minute apart: closes that rise and fall, a flat close every tenth candle,
     * open = previous close.
     */
    static List<Data> candles(int n) {
        List<Data> list = new ArrayList<>();
        double close = 100;
        for (int i = 0; i < n; i++) {
            double open = close;
            if (i % 10 != 5) {
                close = 100 + (i * 7) % 11 - (i * 3) % 5 + i * 0.5;
            }
            double high = Math.max(open, close) + 1 + (i % 3) * 0.5;
            double low = Math.min(open, close) - 1 - (i % 4) * 0.25;
            double volume = 100 + (i * 37) % 90;
            list.add(candle(i, open, high, low, close, volume));
        }
        return list;
    }

    static Data candle(int i, double open, double high, double low, double close, double volume) {
        return new Data(new double[]{T0 + i * 60000L, open, high, low, close, volume});
    }

    /**
     * A chart with the given main and sub indicator (sub "关闭" = none), set up by Utils.initKLine
     * and laid out inside a parent.
     */
    static KLine chart(String main, String sub) {
        SPUtil.saveString("indicatorMain", main);
        SPUtil.saveString("indicator", sub);
        Context context = RuntimeEnvironment.getApplication();
        KLine kLine = new KLine(context, null);
        Utils.initKLine(kLine, new TextView(context), new TextView(context));
        FrameLayout parent = new FrameLayout(context);
        parent.addView(kLine);
        kLine.layout(0, 0, WIDTH, HEIGHT);
        kLine.notifyIndicatorsChange();
        return kLine;
    }

    static KLine chart(String main, String sub, List<Data> data) {
        KLine kLine = chart(main, sub);
        kLine.getData().addAll(data);
        kLine.notifyDataChange();
        return kLine;
    }

    static Indicator main(KLine kLine) {
        return kLine.indicators.groups.get(0).indicators.get(1);
    }

    static Indicator volume(KLine kLine) {
        return kLine.indicators.groups.get(1).indicators.get(0);
    }

    static Indicator sub(KLine kLine) {
        return kLine.indicators.groups.get(2).indicators.get(0);
    }

    static void draw(KLine kLine) {
        kLine.draw(new Canvas(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)));
    }

    /**
     * The header text an indicator draws for candle index.
     */
    static String headerText(KLine kLine, Indicator indicator, int index) {
        kLine.getModel().index = index;
        final StringBuilder text = new StringBuilder();
        Canvas canvas = new Canvas(Bitmap.createBitmap(WIDTH, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(@NonNull String s, float x, float y, @NonNull Paint paint) {
                text.append(s).append('|');
            }
        };
        indicator.onDrawText(canvas, 0, 0);
        return text.toString();
    }

    /**
     * The labelled figures of the header, e.g. "MA7" -> "112.36", as shown.
     */
    static Map<String, String> header(KLine kLine, Indicator indicator, int index) {
        Map<String, String> values = new HashMap<>();
        Matcher m = VALUE.matcher(headerText(kLine, indicator, index));
        while (m.find()) {
            values.put(m.group(1), m.group(2));
        }
        return values;
    }

    /**
     * Asserts that the figure shown under key is expected, rounded to the decimals shown.
     */
    static void assertShown(Map<String, String> header, String key, double expected) {
        String shown = header.get(key);
        assertNotNull(key + " not shown in " + header, shown);
        assertEquals(key, expected, Double.parseDouble(shown), unit(shown) * 0.5 + 1e-9);
    }

    /**
     * Asserts two headers show the same figures (a last-digit rounding difference allowed).
     */
    static void assertSameFigures(String what, Map<String, String> expected, Map<String, String> actual) {
        assertEquals(what, expected.keySet(), actual.keySet());
        for (Map.Entry<String, String> e : expected.entrySet()) {
            double a = Double.parseDouble(e.getValue());
            double b = Double.parseDouble(actual.get(e.getKey()));
            assertEquals(what + " " + e.getKey(), a, b, unit(e.getValue()) * 1.01);
        }
    }

    private static double unit(String shown) {
        int dot = shown.indexOf('.');
        return dot < 0 ? 1 : Math.pow(10, -(shown.length() - dot - 1));
    }

    // textbook helpers over the candles --------------------------------------------------------

    static double[] closes(List<Data> data) {
        double[] out = new double[data.size()];
        for (int i = 0; i < out.length; i++) out[i] = data.get(i).close();
        return out;
    }

    /** Mean of values[from..to]. */
    static double mean(double[] values, int from, int to) {
        double sum = 0;
        for (int i = from; i <= to; i++) sum += values[i];
        return sum / (to - from + 1);
    }

    static double highest(List<Data> data, int from, int to) {
        double max = -Double.MAX_VALUE;
        for (int i = from; i <= to; i++) max = Math.max(max, data.get(i).high());
        return max;
    }

    static double lowest(List<Data> data, int from, int to) {
        double min = Double.MAX_VALUE;
        for (int i = from; i <= to; i++) min = Math.min(min, data.get(i).low());
        return min;
    }

    /** EMA series seeded with the first value: e[i] = 2/(n+1) v[i] + (n-1)/(n+1) e[i-1]. */
    static double[] ema(double[] values, int n) {
        double[] e = new double[values.length];
        e[0] = values[0];
        for (int i = 1; i < values.length; i++) {
            e[i] = 2.0 / (n + 1) * values[i] + (n - 1.0) / (n + 1) * e[i - 1];
        }
        return e;
    }

    /** True range; the first candle has no previous close and uses high - low. */
    static double trueRange(List<Data> data, int i) {
        Data d = data.get(i);
        if (i == 0) return d.high() - d.low();
        double prevClose = data.get(i - 1).close();
        return Math.max(d.high() - d.low(), Math.max(Math.abs(d.high() - prevClose), Math.abs(d.low() - prevClose)));
    }
}
