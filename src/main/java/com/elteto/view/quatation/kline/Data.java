/*
 * Holds one candlestick bar (time, open, high, low, close and volume) plus a map of per-bar
 * indicator values, and turns chart period labels into the CYCLE_ codes. A bar comes from a
 * six-value array, from a single streamed update through valueOf, or starts empty. After creation
 * every field except open can be changed through the KLineData setters.
 */
package com.elteto.view.quatation.kline;

import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.elteto.view.quatation.detail.KlineWSModel;

/**
 * The CYCLE_ codes are ordinals 1 to 15 in rising period length, not durations: CYCLE_HOURS is 7,
 * not 60.
 */
@SuppressWarnings({"unused"})
public class Data implements KLineData {

    /** one minute */
    public static final int CYCLE_MINUTES = 1;
    /** three minute */
    public static final int CYCLE_MINUTES_03 = 2;
    /** five minute */
    public static final int CYCLE_MINUTES_05 = 3;
    /** ten minute */
    public static final int CYCLE_MINUTES_10 = 4;
    /** fifteen minute */
    public static final int CYCLE_MINUTES_15 = 5;
    /** thirty minute */
    public static final int CYCLE_MINUTES_30 = 6;
    /** one hour */
    public static final int CYCLE_HOURS = 7;
    /** two hour */
    public static final int CYCLE_HOURS_02 = 8;
    /** four hour */
    public static final int CYCLE_HOURS_04 = 9;
    /** six hour */
    public static final int CYCLE_HOURS_06 = 10;
    /** twelve hour */
    public static final int CYCLE_HOURS_12 = 11;
    /** one day */
    public static final int CYCLE_DAY = 12;
    /** three day */
    public static final int CYCLE_DAY_03 = 13;
    /** one week */
    public static final int CYCLE_WEEK = 14;
    /** one month */
    public static final int CYCLE_MONTH = 15;

    private long time;
    private double open;
    private double high;
    private double low;
    private double close;
    private double volume;
    // Per-bar indicator results keyed by int; public and mutable, and empty for every new bar,
    // including those built by valueOf.
    public final SparseArray<Double> indicators = new SparseArray<>();

    public Data() {
    }

    // Expects at least six entries, ordered time, open, high, low, close, volume; extra entries
    // are ignored and fewer throw. For {60000, 1, 2, 0.5, 1.5, 10} the bar opens at 1, spans 0.5
    // to 2 and closes at 1.5. The long cast drops any fraction in item[0].
    public Data(@NonNull double[] item) {
        if (item.length < 6) throw new IllegalArgumentException();
        this.time = (long) item[0];
        this.open = item[1];
        this.high = item[2];
        this.low = item[3];
        this.close = item[4];
        this.volume = item[5];
    }

    // Builds a flat bar from one streamed update: open, high, low and close all take the single
    // price and volume takes the amount. High, low and close can later be moved through their
    // setters, while open stays at this first price.
    public static Data valueOf(KlineWSModel klineModel) {
        Data data = new Data();
        data.time = klineModel.getTs();
        data.open = klineModel.getPrice();
        data.high = klineModel.getPrice();
        data.low = klineModel.getPrice();
        data.close = klineModel.getPrice();
        data.volume = klineModel.getAmount();
        return data;
    }

    @Override
    public long time() {
        return time;
    }

    @Override
    public void time(long time) {
        this.time = time;
    }

    @Override
    public double open() {
        return open;
    }

    @Override
    public double high() {
        return high;
    }

    @Override
    public void high(double high) {
        this.high = high;
    }

    @Override
    public double low() {
        return low;
    }

    @Override
    public void low(double low) {
        this.low = low;
    }

    @Override
    public double close() {
        return close;
    }

    @Override
    public void close(double close) {
        this.close = close;
    }

    @Override
    public double volume() {
        return volume;
    }

    @Override
    public void volume(double volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        return "Data{" +
                "time=" + time +
                ", open=" + open +
                ", high=" + high +
                ", low=" + low +
                ", close=" + close +
                ", volume=" + volume +
                '}';
    }

    // Maps a period label to its CYCLE_ code. The first two labels both give CYCLE_MINUTES, and
    // any label not listed falls back to CYCLE_MINUTES_15. A null label throws
    // NullPointerException, as any switch on a String does.
    public static int getRange(String range) {
        int interval;
        switch (range) {
            case "分时":
            case "1分":
                interval = Data.CYCLE_MINUTES;
                break;
            case "3分":
                interval = Data.CYCLE_MINUTES_03;
                break;
            case "5分":
                interval = Data.CYCLE_MINUTES_05;
                break;
            case "10分":
                interval = Data.CYCLE_MINUTES_10;
                break;
            case "15分":
                interval = Data.CYCLE_MINUTES_15;
                break;
            case "30分":
                interval = Data.CYCLE_MINUTES_30;
                break;
            case "1小时":
                interval = Data.CYCLE_HOURS;
                break;
            case "2小时":
                interval = Data.CYCLE_HOURS_02;
                break;
            case "4小时":
                interval = Data.CYCLE_HOURS_04;
                break;
            case "6小时":
                interval = Data.CYCLE_HOURS_06;
                break;
            case "12小时":
                interval = Data.CYCLE_HOURS_12;
                break;
            case "1天":
                interval = Data.CYCLE_DAY;
                break;
            case "3天":
                interval = Data.CYCLE_DAY_03;
                break;
            case "1周":
                interval = Data.CYCLE_WEEK;
                break;
            case "1月":
                interval = Data.CYCLE_MONTH;
                break;
            default:
                interval = Data.CYCLE_MINUTES_15;
                break;
        }
        return interval;
    }

}
