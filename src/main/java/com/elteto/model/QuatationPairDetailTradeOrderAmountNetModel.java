package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class QuatationPairDetailTradeOrderAmountNetModel extends BaseModel {
    private List<AppContentResponseBean> appContentResponse;

    public List<AppContentResponseBean> getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(List<AppContentResponseBean> appContentResponse) {
        this.appContentResponse = appContentResponse;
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

        public void setBidPrice(double bidPrice) {
            this.bidPrice = bidPrice;
        }

        public double getBidAmount() {
            return bidAmount;
        }

        public void setBidAmount(double bidAmount) {
            this.bidAmount = bidAmount;
        }

        public double getAskPrice() {
            return askPrice;
        }

        public void setAskPrice(double askPrice) {
            this.askPrice = askPrice;
        }

        public double getAskAmount() {
            return askAmount;
        }

        public void setAskAmount(double askAmount) {
            this.askAmount = askAmount;
        }

        public double getRateCNY() {
            return rateCNY;
        }

        public void setRateCNY(double rateCNY) {
            this.rateCNY = rateCNY;
        }

        public double getRateUSD() {
            return rateUSD;
        }

        public void setRateUSD(double rateUSD) {
            this.rateUSD = rateUSD;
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
