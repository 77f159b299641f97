package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

/**
 * Replies to one top comment, of an article or of a project review.
 */
public class Comment2ListNetModel extends BaseModel {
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
            private String icon;
            private int userLevel;
            private String fromMemberName;
            private String toMemberName;
            private String toMemberContent;
            private String content;
            private String relativeDate;
            private boolean like;
            private int likeCount;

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

            public String getFromMemberName() {
                return fromMemberName;
            }

            public void setFromMemberName(String fromMemberName) {
                this.fromMemberName = fromMemberName;
            }

            public String getToMemberName() {
                return toMemberName;
            }

            public void setToMemberName(String toMemberName) {
                this.toMemberName = toMemberName;
            }

            public String getToMemberContent() {
                return toMemberContent;
            }

            public void setToMemberContent(String toMemberContent) {
                this.toMemberContent = toMemberContent;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getRelativeDate() {
                return relativeDate;
            }

            public void setRelativeDate(String relativeDate) {
                this.relativeDate = relativeDate;
            }

            public boolean getLike() {
                return like;
            }

            public void setLike(boolean like) {
                this.like = like;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }
        }
    }
}
