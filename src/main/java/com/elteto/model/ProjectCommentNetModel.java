/*
 * Read-only shape of a project comment response: appContentResponse carries a boolean flag and a
 * message, both with only getters, and a missing flag reads as false.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class ProjectCommentNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        /**
         * When set, msg is shown to the user.
         */
        private boolean flag;
        private String msg;

        public boolean isFlag() {
            return flag;
        }

        public String getMsg() {
            return msg;
        }
    }
}
