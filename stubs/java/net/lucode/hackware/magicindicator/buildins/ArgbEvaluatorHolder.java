// Stand-in for MagicIndicator's ArgbEvaluatorHolder (net.lucode.hackware.magicindicator.buildins),
// which no registry serves: blends two ARGB colours channel by channel.
package net.lucode.hackware.magicindicator.buildins;

public class ArgbEvaluatorHolder {

    private ArgbEvaluatorHolder() {
    }

    /**
     * Returns startValue at fraction 0, endValue at fraction 1 and a per-channel linear blend in
     * between.
     */
    public static int eval(float fraction, int startValue, int endValue) {
        int a = blend(fraction, (startValue >>> 24) & 0xff, (endValue >>> 24) & 0xff);
        int r = blend(fraction, (startValue >> 16) & 0xff, (endValue >> 16) & 0xff);
        int g = blend(fraction, (startValue >> 8) & 0xff, (endValue >> 8) & 0xff);
        int b = blend(fraction, startValue & 0xff, endValue & 0xff);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int blend(float fraction, int start, int end) {
        return start + Math.round(fraction * (end - start));
    }
}
