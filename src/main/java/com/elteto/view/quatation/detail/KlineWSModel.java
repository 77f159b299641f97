package com.elteto.view.quatation.detail;

/**
 * One trade tick of the pair_kline websocket topic (the frame's appContentResponse), filled by
 * Gson: ts is the start time of the candle it belongs to, type the cycle code (Data.CYCLE_*),
 * price and amount the trade.
 */
public class KlineWSModel {

    private long ts;
    private double price;
    private double amount;
    private int type;

    public long getTs() {
        return ts;
    }

    public double getPrice() {
        return price;
    }

    public double getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }
}
