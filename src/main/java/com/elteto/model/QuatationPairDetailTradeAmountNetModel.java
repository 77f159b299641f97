package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class QuatationPairDetailTradeAmountNetModel extends BaseModel {
    private List<AppContentResponseBean> appContentResponse;

    public List<AppContentResponseBean> getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(List<AppContentResponseBean> appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    /**
     * One trade.
     */
    public static class AppContentResponseBean {
        private long time;
        private double price;
        private double amount;
        /**
         * Order side: 0 buy, 1 sell.
         */
        private int type;
        private double rateCNY;
        private double rateUSD;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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
}
