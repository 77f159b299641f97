/*
 * Answer of a version check: appContentResponse says whether a newer release exists and gives its
 * version number, its release notes and its download url.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class AppVersionNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        private boolean update;
        private String versionNo;
        /**
         * Release notes; "$" marks a line break.
         */
        private String info;
        /**
         * Download address of the new release, kept as a plain string and not checked here.
         */
        private String url;

        public boolean isUpdate() {
            return update;
        }

        public String getVersionNo() {
            return versionNo;
        }

        public String getInfo() {
            return info;
        }

        public String getUrl() {
            return url;
        }
    }
}
