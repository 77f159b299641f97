/*
 * Number helpers for the chart: a step power for a linear price axis, display formats driven by a
 * value's power of ten, and building a chart's indicator groups from saved preferences.
 */
package com.elteto.view.quatation.kline;

import android.widget.TextView;

import com.elteto.common.util.SPUtil;

import java.text.DecimalFormat;
import java.util.Locale;

public final class Utils {

    /**
     * @param range 值跨度
     * @param max   描分段
     * @return 线性价格轴 步长
     */
    public static int level(double range, int max) {
        final int level = magnitude(range);
        // 相对于基准数的索引
        final int index = (int) (range / Math.pow(10, level));
        return index <= max ? level - 1 : level;
    }

    /**
     * Above 1 this is the power of the leading digit (350 gives 2, 9.5 gives 0). From 0 to 1 it
     * counts down from -1 while n times 10, 100 and so on stays below 1, so 0.05 gives -2 and 1
     * gives -1. Zero returns -1.
     */
    private static int magnitude(double n) {
        int fac;
        if (n == 0) { // 异常
            fac = -1;
        } else if (n > 1) { //大于1，查找大于n中最小的：10^i，使得n/10^i = 0
            fac = 0;
            long sum = 10L;
            long i = (long) n;
            while (i / sum != 0) {
                fac++;
                sum *= 10;
            }
        } else { //小于1，查找大于n中最大的：10^i，使得n*10^i = 1
            fac = -1;
            long sum = 10L;
            while (sum * n < 1) {
                fac--;
                sum *= 10;
            }
        }
        return fac;
    }

    public static String format00(double value) {
        // Whole values print with no decimal part; others use the default double-to-string form.
        if (value == (long) value)
            return String.format(Locale.getDefault(), "%d", (long) value);
        else
            return String.format("%s", value);
    }

    public static String format01(double val) {
        return new DecimalFormat("0.00######").format(val);
    }

    public static String format02(double val) {
        int level = magnitude(Math.abs(val));
        // The number of places is 2 minus the magnitude, clamped to 2..8, so 0.05 shows 4 places
        // and 123 shows 2.
        int digit = Math.max(2, Math.min(8, 2 - level));
        String format = "%." + digit + "f"; // 格式串
        return String.format(Locale.getDefault(), format, val);
    }

    public static String format03(double val) {
        int level = magnitude(Math.abs(val));
        String res;
        // Example: 25000 has magnitude 4, which takes the K branch and prints 25.00K.
        if (level >= 6) { // >= 1M
            res = String.format(Locale.getDefault(), "%.2fM", val * 1e-6);
        } else if (level >= 3) { // >= 1 K
            res = String.format(Locale.getDefault(), "%.2fK", val * 1e-3);
        } else {
            int digit = Math.max(2, Math.min(8, 2 - level));
            String format = "%." + digit + "f"; // 格式串
            res = String.format(Locale.getDefault(), format, val);
        }
        return res;
    }

    public static String format04(double val) {
        int level = magnitude(Math.abs(val));
        String res;
        // Same scheme as format03, but with steps at 1e8 and 1e4 and with grouping separators.
        if (level >= 8) { // >= 1亿
            res = String.format(Locale.getDefault(), "%,.2f亿", val * 1e-8);
        } else if (level >= 4) { // >= 1万
            res = String.format(Locale.getDefault(), "%,.2f万", val * 1e-4);
        } else {
            int digit = Math.max(2, Math.min(8, 2 - level));
            String format = "%,." + digit + "f"; // 格式串
            res = String.format(Locale.getDefault(), format, val);
        }
        return res;
    }

    /**
     * k 线页面初始化配置
     *
     * @param kLine kLine
     */
    public static void initKLine(KLine kLine, TextView tv, TextView tv_ind) {
        // Applies the saved log setting and sets the two labels, using placeholders when the
        // choice is 关闭. It then adds a weight-5 group with TIME or CANDLE plus the main indicator,
        // a weight-2 VOL group, and a third weight-2 group only if a secondary indicator is
        // chosen. build() is called last.
        kLine.getModel().logarithmic = SPUtil.getBoolean("logarithmic");
        boolean isTime = "分时".equals(SPUtil.getString("queryRange", "15分"));
        String indicatorMain = SPUtil.getString("indicatorMain", "MA");
        String indicator = SPUtil.getString("indicator", "关闭");
        tv.setText("关闭".equals(indicatorMain) ? "主指标" : indicatorMain);
        tv_ind.setText("关闭".equals(indicator) ? "指标" : indicator);
        Indicators.Builder builder = kLine.indicators
                .newBuilder()
                .clear()
                .group(new IndicatorGroup.Builder(kLine.getModel())
                        .weight(5)
                        .indicator(isTime ? "TIME" : "CANDLE")
                        .indicator(indicatorMain)
                        .build())
                .group(new IndicatorGroup.Builder(kLine.getModel())
                        .weight(2)
                        .indicator("VOL")
                        .build());
        if (!"关闭".equals(indicator))
            builder.group(new IndicatorGroup.Builder(kLine.getModel()).weight(2).indicator(indicator).build());
        builder.build();
    }
}
