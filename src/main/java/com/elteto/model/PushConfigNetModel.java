/*
 * Holds the two notification switches of a push configuration inside a nested
 * AppContentResponseBean reached through appContentResponse, which is null until set.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class PushConfigNetModel extends BaseModel {

    private AppContentResponseBean appContentResponse;
    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }
    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }
    public static class AppContentResponseBean {
        /**
         * Both switches are plain ints rather than booleans, so nothing here limits which values
         * they take, and both default to 0 when unset.
         */
        private int newsMessageEnable;
        private int flashMessageEnable;

        public int getNewsMessageEnable() {
            return newsMessageEnable;
        }

        public void setNewsMessageEnable(int newsMessageEnable) {
            this.newsMessageEnable = newsMessageEnable;
        }

        public int getFlashMessageEnable() {
            return flashMessageEnable;
        }

        public void setFlashMessageEnable(int flashMessageEnable) {
            this.flashMessageEnable = flashMessageEnable;
        }
    }
}
