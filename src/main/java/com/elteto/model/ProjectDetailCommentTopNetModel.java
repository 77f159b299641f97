/*
 * Read-only shape of a project's review summary: total and per-grade review counts, a nullable
 * average, a comment count and five score sums. The bean extends ProjectDetailCommentTypeBase so
 * it can sit in the same row list as reviews. The per-grade and total counts have setters so the
 * summary can be changed in place, and selected holds device state only.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class ProjectDetailCommentTopNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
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
        /**
         * This is a boxed Float that is null when the response gives no average, so unbox it only
         * after a null check.
         */
        private Float average;
        private int commentCount;
        /**
         * These hold totals, not averages. Dividing one by a review count turns it into a
         * per-review value, for example 42f over 10 gives 4.2, and a count of zero must be handled
         * before dividing.
         */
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

        public int getCommentCount() {
            return commentCount;
        }

        public float getBusinessSum() {
            return businessSum;
        }

        public float getTeamSum() {
            return teamSum;
        }

        public float getAdviserSum() {
            return adviserSum;
        }

        public float getProductSum() {
            return productSum;
        }

        public float getChannelSum() {
            return channelSum;
        }
    }
}
