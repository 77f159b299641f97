/*
 * Carries one QuotesListNetModel.QuotesBean, not a list, under appContentResponse; it is null
 * until set.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class QuotesNetModel extends BaseModel {

        private QuotesListNetModel.QuotesBean appContentResponse;


    public QuotesListNetModel.QuotesBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(QuotesListNetModel.QuotesBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }
}
