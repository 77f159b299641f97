package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class ProjectDetailCommentListNetModel extends BaseModel {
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

        public static class ListBean extends ProjectDetailCommentTypeBase {
            private int id;
            private String icon;
            private String nickName;
            private String createDate;
            private int commentType;
            private String content;
            private int likeCount;
            private boolean hasLike;
            private int replyCount;
            private float business;
            private float team;
            private float adviser;
            private float product;
            private float channel;
            private List<String> impressionArray;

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

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getCommentType() {
                return commentType;
            }

            public void setCommentType(int commentType) {
                this.commentType = commentType;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getLikeCount() {
                return likeCount;
            }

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

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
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

            public List<String> getImpressionArray() {
                return impressionArray;
            }

            public void setImpressionArray(List<String> impressionArray) {
                this.impressionArray = impressionArray;
            }
        }
    }
}
