/*
 * Holds a list of hot-tag strings for a project in appContentResponse; the list is returned as
 * stored and may be null.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class ProjectHotTagNetModel extends BaseModel {
    private List<String> appContentResponse;
    public List<String> getAppContentResponse() {
        return appContentResponse;
    }
    public void setAppContentResponse(List<String> appContentResponse) {
        this.appContentResponse = appContentResponse;
    }
}
