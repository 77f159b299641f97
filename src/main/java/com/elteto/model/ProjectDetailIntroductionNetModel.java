/*
 * Read-only shape of a project's introduction: appContentResponse carries the name, concept,
 * links, block, scale, online date, address, text and three counts, all set reflectively and
 * exposed by getters only.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class ProjectDetailIntroductionNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        private String name;
        private String concept;
        /**
         * homeUrl and whitePaperUrl come as plain strings and are null when the response lacks
         * them.
         */
        private String homeUrl;
        private String block;
        private String scale;
        /**
         * This is a long rather than text, so a missing value reads as 0 and cannot be told apart
         * from a real 0.
         */
        private long onlineDate;
        private String address;
        private String content;
        private String whitePaperUrl;
        /**
         * The three counts are primitives and read as 0 when absent.
         */
        private int commentCount;
        private int newsCount;
        private int attentionCount;

        public String getName() {
            return name;
        }

        public String getConcept() {
            return concept;
        }

        public String getHomeUrl() {
            return homeUrl;
        }

        public String getBlock() {
            return block;
        }

        public String getScale() {
            return scale;
        }

        public long getOnlineDate() {
            return onlineDate;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public String getWhitePaperUrl() {
            return whitePaperUrl;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getNewsCount() {
            return newsCount;
        }

        public int getAttentionCount() {
            return attentionCount;
        }
    }
}
