/*
 * Holds one review: the author's icon and nickname, and a creation date as text. It also has an
 * overall verdict, five float ratings (business, team, adviser, product, channel), impression
 * tags, the text and a reply count. All of its members are read-only getters, so code can show a
 * review but cannot change it in place.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

/**
 * One top review of a project.
 */
public class StairComment4ProjectNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        private String icon;
        private String nickName;
        /**
         * Text, not a timestamp, so it is shown as received.
         */
        private String createDate;
        /**
         * 0 excellent, 1 good, 2 general, 3 bad.
         */
        private int commentType;
        /**
         * Five separate float ratings; no range is checked here, so a view drawing them must cope
         * with any float, including values past its scale.
         */
        private float business;
        private float team;
        private float adviser;
        private float product;
        private float channel;
        /**
         * Returned as stored, not copied; may be null or empty when no tags were given, so check
         * before joining or iterating.
         */
        private List<String> impressionArray;
        private String content;
        private int replyCount;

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

        public String getContent() {
            return content;
        }

        public int getReplyCount() {
            return replyCount;
        }
    }
}
