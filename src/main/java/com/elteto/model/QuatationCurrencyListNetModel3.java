/*
 * Wraps a plain list of QuatationCurrencyListNetModel.AppContentResponseBean.ListBean, reusing
 * that row type rather than defining its own; the list may be null.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class QuatationCurrencyListNetModel3 extends BaseModel {

    private List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> appContentResponse;
    public List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> getAppContentResponse() {
        return appContentResponse;
    }
    public void setAppContentResponse(List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> appContentResponse) {
        this.appContentResponse = appContentResponse;
    }
}
