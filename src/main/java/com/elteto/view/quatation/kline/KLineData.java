package com.elteto.view.quatation.kline;

/**
 * One price bar. Time, close, high, low and volume have setters, so implementations must be
 * mutable; open is read-only.
 */
public interface KLineData {

    /**
     * 时间戳
     *
     * @return 时间戳
     */
    long time();

    void time(long time);

    /**
     * @return 开盘
     */
    double open();

    /**
     * @return 收盘价
     */
    double close();

    void close(double close);

    /**
     * @return 最高价
     */
    double high();

    void high(double high);

    /**
     * @return 最低价
     */
    double low();

    void low(double low);

    /**
     * @return 成交量
     */
    double volume();

    void volume(double volume);
}
