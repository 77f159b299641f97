/*
 * Answer with a list of banners. Each AdvertModel has a picture, a target, a display time and a
 * type that chooses between opening toUrl as a web page and opening the article with its id.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class BannerNetModel extends BaseModel {
    private List<AdvertModel> appContentResponse;

    public List<AdvertModel> getAppContentResponse() {
        return appContentResponse;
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

        public String getImgUrl() {
            return imgUrl;
        }

        public String getToUrl() {
            return toUrl;
        }

        public String getPlayTime() {
            return playTime;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }
    }
}
