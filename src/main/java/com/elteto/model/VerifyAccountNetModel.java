/*
 * Holds a mail and a phone string behind two read-only getters; either stays null when the field
 * was never assigned.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class VerifyAccountNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        private String mail;
        private String phone;

        public String getMail() {
            return mail;
        }

        public String getPhone() {
            return phone;
        }
    }
}
