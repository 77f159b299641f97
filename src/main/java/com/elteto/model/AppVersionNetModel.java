package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class AppVersionNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    public static class AppContentResponseBean {
        private boolean update;
        private String versionNo;
        /**
         * Release notes; "$" marks a line break.
         */
        private String info;
        private String url;

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }

        public String getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
