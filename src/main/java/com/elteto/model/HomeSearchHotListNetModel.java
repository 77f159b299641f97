package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

/**
 * The payload is a bare list of hot search words.
 */
public class HomeSearchHotListNetModel extends BaseModel {
    private List<String> appContentResponse;

    public List<String> getAppContentResponse() {
        return appContentResponse;
    }
}
