package com.elteto.model;

import com.elteto.model.base.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectBannerNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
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

        public void setDefaultX(int defaultX) {
            this.defaultX = defaultX;
        }

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public int getWellChosen() {
            return wellChosen;
        }

        public void setWellChosen(int wellChosen) {
            this.wellChosen = wellChosen;
        }

        public List<BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        public static class BannersBean {
            private int id;
            private String imgUrl;
            private String name;
            private Float userScore;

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Float getUserScore() {
                return userScore;
            }

            public void setUserScore(Float userScore) {
                this.userScore = userScore;
            }
        }
    }
}
