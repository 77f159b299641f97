/*
 * Read-only shape of a project list page: appContentResponse holds a list of project rows. Each
 * row has an id, image, tag, name, concept, online date, address, three counts and a nullable
 * score, all set reflectively and exposed by getters only.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class ProjectListNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String imgUrl;
            /**
             * tag is a bare int whose values this class does not name, and a missing tag reads as
             * 0.
             */
            private int tag;
            private String name;
            private String concept;
            /**
             * onlineDate is a long, so a missing value reads as 0.
             */
            private long onlineDate;
            private String address;
            private int browsingCount;
            private int commentCount;
            private int attentionCount;
            /**
             * Unlike the int counts, this is a boxed Float: null marks a project with no score,
             * and unboxing it without a check throws NullPointerException.
             */
            private Float userScore;

            public int getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getTag() {
                return tag;
            }

            public String getName() {
                return name;
            }

            public String getConcept() {
                return concept;
            }

            public long getOnlineDate() {
                return onlineDate;
            }

            public String getAddress() {
                return address;
            }

            public int getBrowsingCount() {
                return browsingCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public int getAttentionCount() {
                return attentionCount;
            }

            public Float getUserScore() {
                return userScore;
            }
        }
    }
}
