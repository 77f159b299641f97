package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class AuthorDetailNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    public static class AppContentResponseBean {
        private int id;
        private String icon;
        private int userLevel;
        private String nickName;
        private int newsCount;
        private int browsingNewCount;
        private int focus;
        private int fans;
        private String sign;
        /**
         * 1 when the user follows this author.
         */
        private int hasFocus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getNewsCount() {
            return newsCount;
        }

        public void setNewsCount(int newsCount) {
            this.newsCount = newsCount;
        }

        public int getBrowsingNewCount() {
            return browsingNewCount;
        }

        public void setBrowsingNewCount(int browsingNewCount) {
            this.browsingNewCount = browsingNewCount;
        }

        public int getFocus() {
            return focus;
        }

        public void setFocus(int focus) {
            this.focus = focus;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public int isHasFocus() {
            return hasFocus;
        }

        public void setHasFocus(int hasFocus) {
            this.hasFocus = hasFocus;
        }
    }
}
