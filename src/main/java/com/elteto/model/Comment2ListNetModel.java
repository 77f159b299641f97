/*
 * Answer with one page of replies under a top comment: totalCount is the full reply count and list
 * holds the replies. Each reply names its writer (fromMemberName) and the one it answers
 * (toMemberName), with toMemberContent holding the text being answered. like and likeCount have
 * setters so a like can be applied to an entry in place.
 */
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

    public static class AppContentResponseBean {
        private int totalCount;
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Unlike CommentListNetModel.ListBean, this class does not implement IBaseTypeModel, so
         * replies are not rows of the typed article lists.
         */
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

            public String getIcon() {
                return icon;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public String getFromMemberName() {
                return fromMemberName;
            }

            public String getToMemberName() {
                return toMemberName;
            }

            public String getToMemberContent() {
                return toMemberContent;
            }

            public String getContent() {
                return content;
            }

            public String getRelativeDate() {
                return relativeDate;
            }

            public boolean getLike() {
                return like;
            }

            /**
             * Change like and likeCount together, or the mark and the number disagree. For
             * example, a like on an entry with likeCount 4 should set like to true and likeCount
             * to 5.
             */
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
