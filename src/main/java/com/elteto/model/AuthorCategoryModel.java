/*
 * Plain holder for the author page tabs: appContentResponse is set with a list of id and name
 * beans built on the device and then read back to show the tabs.
 */
package com.elteto.model;

import java.util.List;

/**
 * Tabs of the author page, built on the device.
 */
public class AuthorCategoryModel {
    private List<AppContentResponseBean> appContentResponse;

    public List<AppContentResponseBean> getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(List<AppContentResponseBean> appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    public static class AppContentResponseBean {
        private String id;
        private String name;

        /**
         * id has a setter but no getter, so only name is ever read back from a bean.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
