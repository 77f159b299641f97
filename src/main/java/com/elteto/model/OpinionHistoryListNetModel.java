/*
 * Read-only shape of a feedback history response. Its appContentResponse is a list rather than an
 * object, and each entry has an id, text, email, date text and picture paths, all private with
 * only getters.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class OpinionHistoryListNetModel extends BaseModel {
    private List<AppContentResponseBean> appContentResponse;

    public List<AppContentResponseBean> getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        private int id;
        private String content;
        private String email;
        private String createDateForString;
        /**
         * Comma-separated picture paths.
         */
        private String imgs;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getEmail() {
            return email;
        }

        public String getCreateDateForString() {
            return createDateForString;
        }

        /**
         * Callers must split this value themselves, and it is null when the response has no imgs
         * key.
         */
        public String getImgs() {
            return imgs;
        }
    }
}
