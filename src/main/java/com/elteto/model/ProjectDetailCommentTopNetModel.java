package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class ProjectDetailCommentTopNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    public static class AppContentResponseBean extends ProjectDetailCommentTypeBase {
        /**
         * Review filter shown as selected: -1 all, 0 to 3 one kind; local only.
         */
        public int selected;
        private int totalCount;
        private int excellentCount;
        private int goodCount;
        private int generalCount;
        private int badCount;
        private Float average;
        private int commentCount;
        private float businessSum;
        private float teamSum;
        private float adviserSum;
        private float productSum;
        private float channelSum;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getExcellentCount() {
            return excellentCount;
        }

        public void setExcellentCount(int excellentCount) {
            this.excellentCount = excellentCount;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public void setGoodCount(int goodCount) {
            this.goodCount = goodCount;
        }

        public int getGeneralCount() {
            return generalCount;
        }

        public void setGeneralCount(int generalCount) {
            this.generalCount = generalCount;
        }

        public int getBadCount() {
            return badCount;
        }

        public void setBadCount(int badCount) {
            this.badCount = badCount;
        }

        public Float getAverage() {
            return average;
        }

        public void setAverage(Float average) {
            this.average = average;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public float getBusinessSum() {
            return businessSum;
        }

        public void setBusinessSum(float businessSum) {
            this.businessSum = businessSum;
        }

        public float getTeamSum() {
            return teamSum;
        }

        public void setTeamSum(float teamSum) {
            this.teamSum = teamSum;
        }

        public float getAdviserSum() {
            return adviserSum;
        }

        public void setAdviserSum(float adviserSum) {
            this.adviserSum = adviserSum;
        }

        public float getProductSum() {
            return productSum;
        }

        public void setProductSum(float productSum) {
            this.productSum = productSum;
        }

        public float getChannelSum() {
            return channelSum;
        }

        public void setChannelSum(float channelSum) {
            this.channelSum = channelSum;
        }
    }
}
