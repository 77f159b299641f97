/*
 * Holds the introduction data for one currency: free text, a home URL, a project id and several
 * market figures. They are nested in an AppContentResponseBean reached through appContentResponse.
 * Every member is a plain field with a getter and setter and no checks.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class QuatationCurrencyDetailIntroductionNetModel extends BaseModel {

    private AppContentResponseBean appContentResponse;
    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    public static class AppContentResponseBean {
        /**
         * Declared as Object, so the id may arrive as any type; callers must test its runtime type
         * before casting.
         */
        private Object id;
        private String info;
        /**
         * Unlike the double and long figures below, this level is an int, and it defaults to 0
         * when absent.
         */
        private int exMarketCapLevel;
        private double proportion;
        /**
         * Counts use long and money or ratio values use double; numeric fields default to 0 when
         * unset, so a zero cannot be told apart from a missing value.
         */
        private long exAvailableCount;
        private double exMarketCap;
        private long publicTotail;
        private double flowRate;
        private double turnoverRate;
        /**
         * Stored as given with no URL validation; it may be null or empty.
         */
        private String homeUrl;
        /**
         * A primitive int, so an absent project id reads as 0 rather than null.
         */
        private int projectId;

        public double getExMarketCap() {
            return exMarketCap;
        }

        public void setExMarketCap(double exMarketCap) {
            this.exMarketCap = exMarketCap;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getExMarketCapLevel() {
            return exMarketCapLevel;
        }

        public void setExMarketCapLevel(int exMarketCapLevel) {
            this.exMarketCapLevel = exMarketCapLevel;
        }

        public double getProportion() {
            return proportion;
        }

        public void setProportion(double proportion) {
            this.proportion = proportion;
        }

        public long getExAvailableCount() {
            return exAvailableCount;
        }

        public void setExAvailableCount(long exAvailableCount) {
            this.exAvailableCount = exAvailableCount;
        }

        public long getPublicTotail() {
            return publicTotail;
        }

        public void setPublicTotail(long publicTotail) {
            this.publicTotail = publicTotail;
        }

        public double getFlowRate() {
            return flowRate;
        }

        public void setFlowRate(double flowRate) {
            this.flowRate = flowRate;
        }

        public double getTurnoverRate() {
            return turnoverRate;
        }

        public void setTurnoverRate(double turnoverRate) {
            this.turnoverRate = turnoverRate;
        }

        public String getHomeUrl() {
            return homeUrl;
        }

        public void setHomeUrl(String homeUrl) {
            this.homeUrl = homeUrl;
        }

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }
    }
}
