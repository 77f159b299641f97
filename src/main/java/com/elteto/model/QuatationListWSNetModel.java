/*
 * Carries a list of QuatationListNetModel rows under appContentResponse, reusing that row type;
 * the list may be null.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class QuatationListWSNetModel extends BaseModel {
    private List<QuatationListNetModel.AppContentResponseBean.ListBean> appContentResponse;
    public List<QuatationListNetModel.AppContentResponseBean.ListBean> getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(List<QuatationListNetModel.AppContentResponseBean.ListBean> appContentResponse) {
        this.appContentResponse = appContentResponse;
    }
}
