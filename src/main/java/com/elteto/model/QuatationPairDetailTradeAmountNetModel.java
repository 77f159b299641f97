/*
 * Holds a list of trades, each with a time, a price, an amount, an order side and two rates, CNY
 * and USD, all read-only.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class QuatationPairDetailTradeAmountNetModel extends BaseModel {
    private List<AppContentResponseBean> appContentResponse;

    public List<AppContentResponseBean> getAppContentResponse() {
        return appContentResponse;
    }

    /**
     * One trade.
     */
    public static class AppContentResponseBean {
        /**
         * A long with no unit applied here; a reader must know the unit before turning it into a
         * date.
         */
        private long time;
        private double price;
        private double amount;
        /**
         * Order side: 0 buy, 1 sell.
         */
        private int type;
        /**
         * The rates are kept on each trade rather than once for the list, so two trades may carry
         * different rates.
         */
        private double rateCNY;
        private double rateUSD;

        public long getTime() {
            return time;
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

        public double getRateCNY() {
            return rateCNY;
        }

        public double getRateUSD() {
            return rateUSD;
        }
    }
}
