/*
 * Read-only shape of the project banner response: appContentResponse carries three int counts and
 * a list of banners, each with an id, image, name and nullable score.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectBannerNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        /**
         * Number of all projects.
         */
        @SerializedName("default")
        private int defaultX;
        private int hot;
        private int wellChosen;
        private List<BannersBean> banners;

        public int getDefaultX() {
            return defaultX;
        }

        public int getHot() {
            return hot;
        }

        public int getWellChosen() {
            return wellChosen;
        }

        public List<BannersBean> getBanners() {
            return banners;
        }

        public static class BannersBean {
            private int id;
            private String imgUrl;
            private String name;
            /**
             * This is a boxed Float, so a missing score stays null rather than 0, and unboxing it
             * without a check throws NullPointerException.
             */
            private Float userScore;

            public int getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getName() {
                return name;
            }

            public Float getUserScore() {
                return userScore;
            }
        }
    }
}
