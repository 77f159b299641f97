/*
 * Response model read only through getters: the items sit in a list inside appContentResponse, and
 * each item reuses the ListBean row type of QuatationCurrencyListNetModel.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

/**
 * Search result: pairs and currencies in the shape of QuatationCurrencyListNetModel items.
 */
public class QuatationCurrencyListNetModel2 extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        /**
         * No initializer, so this stays null until set; getList hands it back as is.
         */
        private List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> list;

        public List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> getList() {
            return list;
        }
    }
}
