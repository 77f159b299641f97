/*
 * Read-only shape of a project message list response: appContentResponse holds a list of rows, and
 * each row is a review or a reply with its project, sender, recipient, text and five float scores.
 * Every field is private and has only a getter, and there is no constructor, so values can be set
 * only reflectively, as by a JSON mapper. A field absent from the response keeps its Java default:
 * 0, 0f or null.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class MessageListProjectNetModel extends BaseModel {
    /**
     * Stays null when the response lacks this object, so check it before calling getList.
     */
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One message row; its type field, described above, marks whether it is a project review
         * or a reply.
         */
        public static class ListBean {
            /**
             * Row type: 1 a review of a project, 2 and 3 replies (3 can be answered).
             */
            private int type;
            private int projectId;
            private String projectName;
            private int stairCommentId;
            private String fromIcon;
            private String fromNickName;
            private String toNickName;
            private String relativeDate;
            private int commentType;
            /**
             * These five scores are primitive floats, so a score missing from the response reads
             * as 0f, not null.
             */
            private float business;
            private float team;
            private float adviser;
            private float product;
            private float channel;
            /**
             * Null when the response has no impression list, which is not the same as an empty
             * list.
             */
            private List<String> impression;
            private String content;

            public int getType() {
                return type;
            }

            public int getProjectId() {
                return projectId;
            }

            public String getProjectName() {
                return projectName;
            }

            public int getStairCommentId() {
                return stairCommentId;
            }

            public String getFromIcon() {
                return fromIcon;
            }

            public String getFromNickName() {
                return fromNickName;
            }

            public String getToNickName() {
                return toNickName;
            }

            public String getRelativeDate() {
                return relativeDate;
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

            public List<String> getImpression() {
                return impression;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
