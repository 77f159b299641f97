/*
 * Read-only shape of a currency chart response: appContentResponse holds the point list, and each
 * point is a list of Float read by position, for example point.get(1) for the price.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class QuatationCurrencyDetailChartNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        /**
         * Points as [time, price, market cap, volume].
         */
        private List<List<Float>> price;

        public List<List<Float>> getPrice() {
            return price;
        }
    }
}
