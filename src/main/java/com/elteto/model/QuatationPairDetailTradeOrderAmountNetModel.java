package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class QuatationPairDetailTradeOrderAmountNetModel extends BaseModel {
    private List<AppContentResponseBean> appContentResponse;

    public List<AppContentResponseBean> getAppContentResponse() {
        return appContentResponse;
    }

    /**
     * One level of the order book: the bid and the ask at the same depth.
     */
    public static class AppContentResponseBean {
        private double bidPrice;
        private double bidAmount;
        private double askPrice;
        private double askAmount;
        private double rateCNY;
        private double rateUSD;

        public double getBidPrice() {
            return bidPrice;
        }

        public double getBidAmount() {
            return bidAmount;
        }

        public double getAskPrice() {
            return askPrice;
        }

        public double getAskAmount() {
            return askAmount;
        }

        public double getRateCNY() {
            return rateCNY;
        }

        public double getRateUSD() {
            return rateUSD;
        }
    }

    /**
     * One point of the depth chart marker; type 1 is a bid.
     */
    public static class PriceBean {
        public double rateCNY;
        public double rateUSD;
        public Number price;
        public double amount;
        public int type;
    }
}
