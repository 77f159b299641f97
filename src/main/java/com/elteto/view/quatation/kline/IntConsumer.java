/*
 * Callback taking an int index, used to report the chart's selected candle.
 */
package com.elteto.view.quatation.kline;

@FunctionalInterface
public interface IntConsumer {

    void accept(int index);
}
