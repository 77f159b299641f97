/*
 * Holds the top-of-page summary for one currency: its name, icon, exchange price, volume, amount,
 * daily change, two exchange rates, a market-cap level and a collection flag. They sit in an
 * AppContentResponseBean reached through appContentResponse, which is null until set. All fields
 * are plain values with getters and setters.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class QuatationCurrencyDetailTopNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;
    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }
    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }
    public static class AppContentResponseBean {
        /**
         * A record id kept separate from currencyId below; the two are distinct fields and are not
         * interchangeable.
         */
        private int id;
        private int currencyId;
        private String currencyName;
        private double exPrice;
        private double exVolume;
        private double amount;
        /**
         * dayChange and dayChangeAmount are stored independently; nothing here derives one from
         * the other or checks that they agree.
         */
        private double dayChange;
        private double dayChangeAmount;
        private String currencyIcon;
        private int exMarketCapLevel;
        /**
         * The two rates are independent doubles that are never recomputed here; each reads 0.0
         * when absent.
         */
        private double exCNYRate;
        private double exBTCRate;
        /**
         * Collection state kept as an int, not a boolean, so callers compare it against a number;
         * an unset value reads as 0.
         */
        private int isCollection;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCurrencyId() {
            return currencyId;
        }

        public void setCurrencyId(int currencyId) {
            this.currencyId = currencyId;
        }

        public String getCurrencyName() {
            return currencyName;
        }

        public void setCurrencyName(String currencyName) {
            this.currencyName = currencyName;
        }

        public double getExPrice() {
            return exPrice;
        }

        public void setExPrice(double exPrice) {
            this.exPrice = exPrice;
        }

        public double getExVolume() {
            return exVolume;
        }

        public void setExVolume(double exVolume) {
            this.exVolume = exVolume;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getDayChange() {
            return dayChange;
        }

        public void setDayChange(double dayChange) {
            this.dayChange = dayChange;
        }

        public double getDayChangeAmount() {
            return dayChangeAmount;
        }

        public void setDayChangeAmount(double dayChangeAmount) {
            this.dayChangeAmount = dayChangeAmount;
        }

        public String getCurrencyIcon() {
            return currencyIcon;
        }

        public void setCurrencyIcon(String currencyIcon) {
            this.currencyIcon = currencyIcon;
        }

        public int getExMarketCapLevel() {
            return exMarketCapLevel;
        }

        public void setExMarketCapLevel(int exMarketCapLevel) {
            this.exMarketCapLevel = exMarketCapLevel;
        }

        public double getExCNYRate() {
            return exCNYRate;
        }

        public void setExCNYRate(double exCNYRate) {
            this.exCNYRate = exCNYRate;
        }

        public double getExBTCRate() {
            return exBTCRate;
        }

        public void setExBTCRate(double exBTCRate) {
            this.exBTCRate = exBTCRate;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }
    }
}
