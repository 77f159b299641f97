/*
 * Holds one comment with its author's icon, level and nickname, the text, a relative date as text,
 * a like flag, and like and reply counts. Only the like flag and the like count can be changed.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

/**
 * One top comment of an article.
 */
public class StairCommentNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        private int id;
        private String icon;
        private int userLevel;
        private String nickName;
        private String content;
        /**
         * Already formatted text, so it stays as received and does not refresh as time passes.
         */
        private String relativeDate;
        /**
         * The flag and likeCount have separate setters and nothing ties them together: for
         * example, setting like to true leaves likeCount at, say, 5 until setLikeCount(6) is also
         * called.
         */
        private boolean like;
        private int likeCount;
        private int replyCount;

        public int getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public String getRelativeDate() {
            return relativeDate;
        }

        /**
         * Named get rather than is, so callers use getLike(), not isLike().
         */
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

        public int getReplyCount() {
            return replyCount;
        }
    }
}
