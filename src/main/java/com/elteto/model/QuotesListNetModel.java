/*
 * Holds a list of per-exchange quotes for currencies under appContentResponse. Each QuotesBean
 * carries an exchange and currency id and name, a CNY price, a change percentage, a pair id and a
 * quote currency name. The class also implements IBaseTypeModel, and getType always returns the
 * constant 2 for it. QuotesBean carries one extra public field, exPriceColor, outside its getter
 * and setter pairs.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;
import com.elteto.model.base.IBaseTypeModel;

import java.util.List;

public class QuotesListNetModel extends BaseModel implements IBaseTypeModel{

    private List<QuotesBean> appContentResponse;

    public List<QuotesBean> getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(List<QuotesBean> appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    /**
     * Hard-coded constant; every instance reports type 2 whatever its contents.
     */
    @Override
    public int getType() {
        return 2;
    }

    public static class QuotesBean {
        private int exchangeId;
        private String exchangeName;
        private int currencyId;
        private String currencyName;
        /**
         * Primitive doubles, so a missing price or change reads as 0.0.
         */
        private double cnyPrice;
        private double changePercentage;
        private int exchangePairId;
        private String quoteCurrencyName;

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

        public double getCnyPrice() {
            return cnyPrice;
        }

        public void setCnyPrice(double cnyPrice) {
            this.cnyPrice = cnyPrice;
        }

        public double getChangePercentage() {
            return changePercentage;
        }

        public void setChangePercentage(double changePercentage) {
            this.changePercentage = changePercentage;
        }

        public int getExchangePairId() {
            return exchangePairId;
        }

        public void setExchangePairId(int exchangePairId) {
            this.exchangePairId = exchangePairId;
        }

        public String getQuoteCurrencyName() {
            return quoteCurrencyName;
        }

        public void setQuoteCurrencyName(String quoteCurrencyName) {
            this.quoteCurrencyName = quoteCurrencyName;
        }

        /**
         * A public mutable field with no getter or setter, starting at 0; any code holding the
         * bean can overwrite it directly.
         */
        public int exPriceColor = 0;
    }
}
