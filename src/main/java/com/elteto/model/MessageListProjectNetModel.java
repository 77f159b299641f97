package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class MessageListProjectNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    public static class AppContentResponseBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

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
            private float business;
            private float team;
            private float adviser;
            private float product;
            private float channel;
            private List<String> impression;
            private String content;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getProjectId() {
                return projectId;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public int getStairCommentId() {
                return stairCommentId;
            }

            public void setStairCommentId(int stairCommentId) {
                this.stairCommentId = stairCommentId;
            }

            public String getFromIcon() {
                return fromIcon;
            }

            public void setFromIcon(String fromIcon) {
                this.fromIcon = fromIcon;
            }

            public String getFromNickName() {
                return fromNickName;
            }

            public void setFromNickName(String fromNickName) {
                this.fromNickName = fromNickName;
            }

            public String getToNickName() {
                return toNickName;
            }

            public void setToNickName(String toNickName) {
                this.toNickName = toNickName;
            }

            public String getRelativeDate() {
                return relativeDate;
            }

            public void setRelativeDate(String relativeDate) {
                this.relativeDate = relativeDate;
            }

            public int getCommentType() {
                return commentType;
            }

            public void setCommentType(int commentType) {
                this.commentType = commentType;
            }

            public float getBusiness() {
                return business;
            }

            public void setBusiness(float business) {
                this.business = business;
            }

            public float getTeam() {
                return team;
            }

            public void setTeam(float team) {
                this.team = team;
            }

            public float getAdviser() {
                return adviser;
            }

            public void setAdviser(float adviser) {
                this.adviser = adviser;
            }

            public float getProduct() {
                return product;
            }

            public void setProduct(float product) {
                this.product = product;
            }

            public float getChannel() {
                return channel;
            }

            public void setChannel(float channel) {
                this.channel = channel;
            }

            public List<String> getImpression() {
                return impression;
            }

            public void setImpression(List<String> impression) {
                this.impression = impression;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
