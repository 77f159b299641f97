package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class AuthorListNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    public static class AppContentResponseBean {
        private int totalCount;
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int id;
            private int userId;
            private int focusId;
            private String icon;
            private String nickName;
            private String sign;
            private int newsCount;
            private int browsingNewCount;
            /**
             * 1 when the user follows this author.
             */
            private int isMutual;
            private int userLevel;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getFocusId() {
                return focusId;
            }

            public void setFocusId(int focusId) {
                this.focusId = focusId;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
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

            public int getIsMutual() {
                return isMutual;
            }

            public void setIsMutual(int isMutual) {
                this.isMutual = isMutual;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public void setUserLevel(int userLevel) {
                this.userLevel = userLevel;
            }
        }
    }
}
