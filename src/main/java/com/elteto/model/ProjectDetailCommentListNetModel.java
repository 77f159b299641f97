/*
 * Read-only shape of one page of project reviews, where appContentResponse holds a list of review
 * rows. Each row extends ProjectDetailCommentTypeBase, so it also carries the public int type that
 * marks row kinds in a mixed list. This class never assigns type, so a row keeps 0, which the base
 * numbers as a review row, unless the response carries a type key or a caller sets it.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class ProjectDetailCommentListNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends ProjectDetailCommentTypeBase {
            private int id;
            private String icon;
            private String nickName;
            /**
             * Unlike the long timestamps in other models, createDate is text here and is shown as
             * given.
             */
            private String createDate;
            private int commentType;
            private String content;
            private int likeCount;
            private boolean hasLike;
            private int replyCount;
            /**
             * These five scores are primitive floats, so a missing one reads as 0f.
             */
            private float business;
            private float team;
            private float adviser;
            private float product;
            private float channel;
            /**
             * The response names this list impressionArray, unlike the impression key in the
             * message models, and it is null when absent.
             */
            private List<String> impressionArray;

            public int getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }

            public String getNickName() {
                return nickName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getCommentType() {
                return commentType;
            }

            public String getContent() {
                return content;
            }

            public int getLikeCount() {
                return likeCount;
            }

            /**
             * Setters let a caller update the row in place. A caller recording a like should keep
             * both fields consistent, setting hasLike to true and raising likeCount, for example
             * from 4 to 5.
             */
            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public boolean isHasLike() {
                return hasLike;
            }

            public void setHasLike(boolean hasLike) {
                this.hasLike = hasLike;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public float getBusiness() {
                return business;
            }

            public float getTeam() {
                return team;
            }

            public float getAdviser() {
                return adviser;
            }

            public float getProduct() {
                return product;
            }

            public float getChannel() {
                return channel;
            }

            public List<String> getImpressionArray() {
                return impressionArray;
            }
        }
    }
}
