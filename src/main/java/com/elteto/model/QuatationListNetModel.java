/*
 * Holds a currency list: a total count beside a list of ListBean rows. Each row describes one
 * currency with its price, volume, market cap, change figures, supply figures, three conversion
 * rates and two scores. One device-side field, exPriceColor, sits next to the received data.
 * Unlike the rows of QuatationCurrencyListNetModel, these rows are not Serializable.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class QuatationListNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        /**
         * Kept apart from the list, and nothing here ties it to list.size(), so code that needs
         * the full count should read this rather than the list length.
         */
        private int totalCount;
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Returned as stored, not copied; may be null when nothing was assigned, so check before
         * iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * One currency row. It does not implement Serializable, so it cannot be passed through
         * Java serialization as the pair rows can.
         */
        public static class ListBean {
            private int currencyId;
            private String currencyName;
            private String currencyIcon;
            private String homeUrl;
            private double exPrice;
            private double exVolume;
            private double amount;
            private double exMarketCap;
            /**
             * A whole-number level kept beside the raw market cap; no link between the two is
             * enforced here.
             */
            private int exMarketCapLevel;
            private double exRange;
            private double hourChange;
            private double dayChange;
            private double weekChange;
            private double turnoverRate;
            private double exAvailableCount;
            /**
             * Used by its name as it stands; it is a double like exAvailableCount, and the two are
             * stored separately with no check between them.
             */
            private double publicTotail;
            /**
             * Stored as a long with no unit or conversion applied here, so a reader must know the
             * unit before formatting it.
             */
            private long publishDate;
            /**
             * The three rates are text, unlike the other figures, so callers must parse them
             * before any arithmetic and handle text that is not a number.
             */
            private String exCNYRate;
            private String exBTCRate;
            private String exETHRate;
            private double projectAverage;
            private double projectUserScore;
            /**
             * Has no setter, unlike every other received field of the row, so it keeps the value
             * it arrived with.
             */
            private int flag;
            /**
             * Last price move: 0 none, 1 up, 2 down; set on the device.
             */
            public int exPriceColor = 0;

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

            public String getCurrencyIcon() {
                return currencyIcon;
            }

            public void setCurrencyIcon(String currencyIcon) {
                this.currencyIcon = currencyIcon;
            }

            public String getHomeUrl() {
                return homeUrl;
            }

            public void setHomeUrl(String homeUrl) {
                this.homeUrl = homeUrl;
            }

            public double getExPrice() {
                return exPrice;
            }

            /**
             * A plain store: exPriceColor is not updated here, so code that writes a new price
             * must also set the colour it wants shown.
             */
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

            public double getExMarketCap() {
                return exMarketCap;
            }

            public void setExMarketCap(double exMarketCap) {
                this.exMarketCap = exMarketCap;
            }

            public int getExMarketCapLevel() {
                return exMarketCapLevel;
            }

            public void setExMarketCapLevel(int exMarketCapLevel) {
                this.exMarketCapLevel = exMarketCapLevel;
            }

            public double getExRange() {
                return exRange;
            }

            public void setExRange(double exRange) {
                this.exRange = exRange;
            }

            public double getHourChange() {
                return hourChange;
            }

            public void setHourChange(double hourChange) {
                this.hourChange = hourChange;
            }

            public double getDayChange() {
                return dayChange;
            }

            public void setDayChange(double dayChange) {
                this.dayChange = dayChange;
            }

            public double getWeekChange() {
                return weekChange;
            }

            public void setWeekChange(double weekChange) {
                this.weekChange = weekChange;
            }

            public double getTurnoverRate() {
                return turnoverRate;
            }

            public void setTurnoverRate(double turnoverRate) {
                this.turnoverRate = turnoverRate;
            }

            public double getExAvailableCount() {
                return exAvailableCount;
            }

            public void setExAvailableCount(double exAvailableCount) {
                this.exAvailableCount = exAvailableCount;
            }

            public double getPublicTotail() {
                return publicTotail;
            }

            public void setPublicTotail(double publicTotail) {
                this.publicTotail = publicTotail;
            }

            public long getPublishDate() {
                return publishDate;
            }

            public void setPublishDate(long publishDate) {
                this.publishDate = publishDate;
            }

            public String getExCNYRate() {
                return exCNYRate;
            }

            public void setExCNYRate(String exCNYRate) {
                this.exCNYRate = exCNYRate;
            }

            public String getExBTCRate() {
                return exBTCRate;
            }

            public void setExBTCRate(String exBTCRate) {
                this.exBTCRate = exBTCRate;
            }

            public String getExETHRate() {
                return exETHRate;
            }

            public void setExETHRate(String exETHRate) {
                this.exETHRate = exETHRate;
            }

            public double getProjectAverage() {
                return projectAverage;
            }

            public void setProjectAverage(double projectAverage) {
                this.projectAverage = projectAverage;
            }

            public double getProjectUserScore() {
                return projectUserScore;
            }

            public void setProjectUserScore(double projectUserScore) {
                this.projectUserScore = projectUserScore;
            }

            public int getFlag() {
                return flag;
            }
        }
    }
}
