package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class BannerNetModel extends BaseModel {
    private List<AdvertModel> appContentResponse;

    public List<AdvertModel> getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(List<AdvertModel> appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    public static class AdvertModel {
        private int id;
        private String imgUrl;
        private String toUrl;
        /**
         * How long the banner stays, in seconds.
         */
        private String playTime;
        /**
         * 1 opens toUrl in a web page, 0 opens the article id.
         */
        private int type;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getToUrl() {
            return toUrl;
        }

        public void setToUrl(String toUrl) {
            this.toUrl = toUrl;
        }

        public String getPlayTime() {
            return playTime;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
