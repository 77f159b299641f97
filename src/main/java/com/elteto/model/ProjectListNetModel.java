package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class ProjectListNetModel extends BaseModel {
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
            private int id;
            private String imgUrl;
            private int tag;
            private String name;
            private String concept;
            private long onlineDate;
            private String address;
            private int browsingCount;
            private int commentCount;
            private int attentionCount;
            private Float userScore;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getTag() {
                return tag;
            }

            public void setTag(int tag) {
                this.tag = tag;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getConcept() {
                return concept;
            }

            public void setConcept(String concept) {
                this.concept = concept;
            }

            public long getOnlineDate() {
                return onlineDate;
            }

            public void setOnlineDate(long onlineDate) {
                this.onlineDate = onlineDate;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getBrowsingCount() {
                return browsingCount;
            }

            public void setBrowsingCount(int browsingCount) {
                this.browsingCount = browsingCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public int getAttentionCount() {
                return attentionCount;
            }

            public void setAttentionCount(int attentionCount) {
                this.attentionCount = attentionCount;
            }

            public Float getUserScore() {
                return userScore;
            }

            public void setUserScore(Float userScore) {
                this.userScore = userScore;
            }
        }
    }
}
