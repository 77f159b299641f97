package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class OpinionHistoryListNetModel extends BaseModel {
    private List<AppContentResponseBean> appContentResponse;

    public List<AppContentResponseBean> getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(List<AppContentResponseBean> appContentResponse) {
        this.appContentResponse = appContentResponse;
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

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getCreateDateForString() {
            return createDateForString;
        }

        public void setCreateDateForString(String createDateForString) {
            this.createDateForString = createDateForString;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }
    }
}
