/*
 * Carries a list of the same row type as QuatationCurrencyListNetModel; the stored list is
 * returned by reference and may be null.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class QuatationCurrencyOwnerListNetModel extends BaseModel {

    private List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> appContentResponse;
    public List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> getAppContentResponse() {
        return appContentResponse;
    }
    public void setAppContentResponse(List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

}
