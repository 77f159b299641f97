/*
 * Reuses QuatationPairDetailStatisticsNetModel.AppContentResponseBean for a single statistics
 * update, so it has the same nullable fields and the same symbolFlag normalization.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class QuatationPairDetailStatisticsWSNetModel extends BaseModel {

    private QuatationPairDetailStatisticsNetModel.AppContentResponseBean appContentResponse;

    public QuatationPairDetailStatisticsNetModel.AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(QuatationPairDetailStatisticsNetModel.AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }
}
