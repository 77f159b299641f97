/*
 * Carries a single QuatationCurrencyListNetModel row rather than a list, so one object updates one
 * currency entry.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class QuatationCurrencyListWSNetModel extends BaseModel {

    private QuatationCurrencyListNetModel.AppContentResponseBean.ListBean appContentResponse;
    public QuatationCurrencyListNetModel.AppContentResponseBean.ListBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(QuatationCurrencyListNetModel.AppContentResponseBean.ListBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

}
