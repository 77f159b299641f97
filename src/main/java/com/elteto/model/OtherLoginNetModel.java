/*
 * Read-only shape of a third-party login response: appContentResponse carries a needBinding flag
 * and an authorization string, both read through getters.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class OtherLoginNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        /**
         * 1 when the third-party account still has to be bound to a phone.
         */
        private int needBinding;
        /**
         * Null when the response has no authorization, so check it before use.
         */
        private String authorization;

        public int getNeedBinding() {
            return needBinding;
        }

        public String getAuthorization() {
            return authorization;
        }
    }
}
