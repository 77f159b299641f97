package com.elteto.model;

import com.elteto.model.base.BaseModel;

/**
 * One flash, in the shape of a flash list item.
 */
public class FlashNetModel extends BaseModel {
    private NewsListNetModel.AppContentResponseBean.ListBean appContentResponse;

    public NewsListNetModel.AppContentResponseBean.ListBean getAppContentResponse() {
        return appContentResponse;
    }
}
