/*
 * Holds trading statistics for one pair: the current price, 24-hour change, volume and high/low,
 * best ask and bid, open and close, three rates and a collection flag. They sit in an
 * AppContentResponseBean under appContentResponse. The fields mix primitive doubles, which read
 * 0.0 when absent, with boxed Doubles, which stay null, so callers must treat each group
 * differently. Only getSymbolFlag transforms its value; every other getter returns the field as
 * stored.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class QuatationPairDetailStatisticsNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;
    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    public static class AppContentResponseBean {
        /**
         * Declared as Object, so the id can hold any runtime type and must be checked before
         * casting.
         */
        private Object id;
        /**
         * price and the two 24-hour change fields are primitives, so a missing value reads as 0.0
         * and cannot be told apart from a real zero.
         */
        private double price;
        private String symbolFlag;
        private double changePer24H;
        private  double changeVal24H;
        /**
         * These boxed Doubles can be null; unboxing one into a double, for example in arithmetic
         * or a format call, throws NullPointerException when the value is absent.
         */
        private Double amount24H;
        private Double exchangePer;
        private Double askPriceOne;
        private Double bidPriceOne;
        private Double todayOpen;
        private Double yesterdayClose;
        private Double vol24H;
        private Double highestPrice24H;
        private Double lowestPrice24H;
        /**
         * The three rates are primitives that read 0.0 when absent; nothing here ties them to
         * price.
         */
        private double rateCNY;
        private double rateUSD;
        private double rateBTC;
        /**
         * Collection state kept as an int rather than a boolean; it reads 0 when unset.
         */
        private int isCollection;



        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        // A missing flag or the literal text "null" yields an empty string
        public String getSymbolFlag() {
            return symbolFlag==null||"null".equals(symbolFlag)?"":symbolFlag;
        }

        /**
         * Stores the argument unchanged, so the field itself can still hold null or the text
         * "null"; only the getter normalizes it.
         */
        public void setSymbolFlag(String symbolFlag) {
            this.symbolFlag = symbolFlag;
        }

        public Double getVol24H() {
            return vol24H;
        }

        public void setVol24H(Double vol24H) {
            this.vol24H = vol24H;
        }

        public Double getExchangePer() {
            return exchangePer;
        }

        public void setExchangePer(Double exchangePer) {
            this.exchangePer = exchangePer;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getChangePer24H() {
            return changePer24H;
        }

        public void setChangePer24H(double changePer24H) {
            this.changePer24H = changePer24H;
        }

        public double getChangeVal24H() {
            return changeVal24H;
        }

        public void setChangeVal24H(double changeVal24H) {
            this.changeVal24H = changeVal24H;
        }

        public Double getAmount24H() {
            return amount24H;
        }

        public void setAmount24H(Double amount24H) {
            this.amount24H = amount24H;
        }

        public Double getAskPriceOne() {
            return askPriceOne;
        }

        public void setAskPriceOne(Double askPriceOne) {
            this.askPriceOne = askPriceOne;
        }

        public Double getBidPriceOne() {
            return bidPriceOne;
        }

        public void setBidPriceOne(Double bidPriceOne) {
            this.bidPriceOne = bidPriceOne;
        }

        public Double getTodayOpen() {
            return todayOpen;
        }

        public void setTodayOpen(Double todayOpen) {
            this.todayOpen = todayOpen;
        }

        public Double getYesterdayClose() {
            return yesterdayClose;
        }

        public void setYesterdayClose(Double yesterdayClose) {
            this.yesterdayClose = yesterdayClose;
        }

        public Double getHighestPrice24H() {
            return highestPrice24H;
        }

        public void setHighestPrice24H(Double highestPrice24H) {
            this.highestPrice24H = highestPrice24H;
        }

        public Double getLowestPrice24H() {
            return lowestPrice24H;
        }

        public void setLowestPrice24H(Double lowestPrice24H) {
            this.lowestPrice24H = lowestPrice24H;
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

        public double getRateBTC() {
            return rateBTC;
        }

        public void setRateBTC(double rateBTC) {
            this.rateBTC = rateBTC;
        }


    }
}
