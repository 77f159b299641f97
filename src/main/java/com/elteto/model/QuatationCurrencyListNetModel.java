/*
 * Holds a list of quotation rows, each a trading pair or a single currency, inside an
 * appContentResponse wrapper. Each ListBean row carries exchange, pair and base-currency ids,
 * display strings, two prices and 24-hour figures. It also carries fields that only the device
 * changes: selected and exPriceColor. Only the rows implement Serializable. The wrapper does not,
 * so just the rows, and not the whole response, can go through Java serialization.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class QuatationCurrencyListNetModel extends BaseModel {
    /**
     * Stays null until something assigns the field; this class offers no setter for it, so code
     * here can only read it.
     */
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        /**
         * Returned as stored, not copied, so adding to or removing from the returned list changes
         * this model; it may be null when nothing was assigned.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One quotation row. It is Serializable, so a row can be written out whole, including the
         * local selected and exPriceColor values.
         */
        public static class ListBean implements Serializable {
            private int id;
            private int bannerId;
            private int exchangeId;
            private String exchangeName;
            private int exchangePairId;
            private int baseCurrencyId;
            private String baseCurrency;
            private String quoteCurrency;
            private String showName;
            private double price;
            private double priceCNY;
            private double changePer24H;
            private double amount24H;
            /**
             * 1 while the pair or currency is in the watchlist.
             */
            private int isCollection;
            /**
             * 1 a trading pair, 2 a currency.
             */
            private int dataType;
            /**
             * Has no setter, like dataType, so it keeps whatever value the row arrived with.
             */
            private String symbolFlag;
            /**
             * Ticked in the watchlist editor; local only.
             */
            private boolean selected;
            /**
             * Last price move: 0 none, 1 up, 2 down; set on the device.
             */
            public int exPriceColor = 0;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getBannerId() {
                return bannerId;
            }

            public void setBannerId(int bannerId) {
                this.bannerId = bannerId;
            }

            public int getExchangeId() {
                return exchangeId;
            }

            public void setExchangeId(int exchangeId) {
                this.exchangeId = exchangeId;
            }

            public String getExchangeName() {
                return exchangeName;
            }

            public void setExchangeName(String exchangeName) {
                this.exchangeName = exchangeName;
            }

            public int getExchangePairId() {
                return exchangePairId;
            }

            public void setExchangePairId(int exchangePairId) {
                this.exchangePairId = exchangePairId;
            }

            public int getBaseCurrencyId() {
                return baseCurrencyId;
            }

            public void setBaseCurrencyId(int baseCurrencyId) {
                this.baseCurrencyId = baseCurrencyId;
            }

            public String getBaseCurrency() {
                return baseCurrency;
            }

            public void setBaseCurrency(String baseCurrency) {
                this.baseCurrency = baseCurrency;
            }

            public String getQuoteCurrency() {
                return quoteCurrency;
            }

            public void setQuoteCurrency(String quoteCurrency) {
                this.quoteCurrency = quoteCurrency;
            }

            public String getShowName() {
                return showName;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public double getPrice() {
                return price;
            }

            /**
             * A plain store: exPriceColor is not touched here, so code that puts in a new price
             * must set the colour itself.
             */
            public void setPrice(double price) {
                this.price = price;
            }

            public double getPriceCNY() {
                return priceCNY;
            }

            public void setPriceCNY(double priceCNY) {
                this.priceCNY = priceCNY;
            }

            public double getChangePer24H() {
                return changePer24H;
            }

            public void setChangePer24H(double changePer24H) {
                this.changePer24H = changePer24H;
            }

            public double getAmount24H() {
                return amount24H;
            }

            public void setAmount24H(double amount24H) {
                this.amount24H = amount24H;
            }

            public int getIsCollection() {
                return isCollection;
            }

            /**
             * Nothing here keeps the value to 0 or 1; any int is stored as given.
             */
            public void setIsCollection(int isCollection) {
                this.isCollection = isCollection;
            }

            /**
             * Read-only here; a row's kind cannot be changed after it is built.
             */
            public int getDataType() {
                return dataType;
            }

            public String getSymbolFlag() {
                return symbolFlag;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * Local state only: ticking a row does not change isCollection, so the watchlist flag
             * must be updated separately when the edit is applied.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
