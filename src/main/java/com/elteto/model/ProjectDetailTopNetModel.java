package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class ProjectDetailTopNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    public static class AppContentResponseBean {
        private BasicInfoBean basicInfo;
        private QuotationBean quotation;

        public BasicInfoBean getBasicInfo() {
            return basicInfo;
        }

        public void setBasicInfo(BasicInfoBean basicInfo) {
            this.basicInfo = basicInfo;
        }

        public QuotationBean getQuotation() {
            return quotation;
        }

        public void setQuotation(QuotationBean quotation) {
            this.quotation = quotation;
        }

        public static class BasicInfoBean {
            private String imgUrl;
            private String name;
            private Float userScore;
            private double costPrice;
            private boolean isFocus;
            private String shareUrl;
            private String shareTitle;
            private String shareDescription;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Float getUserScore() {
                return userScore;
            }

            public void setUserScore(Float userScore) {
                this.userScore = userScore;
            }

            public double getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(double costPrice) {
                this.costPrice = costPrice;
            }

            public boolean isIsFocus() {
                return isFocus;
            }

            public void setIsFocus(boolean isFocus) {
                this.isFocus = isFocus;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public String getShareDescription() {
                return shareDescription;
            }

            public void setShareDescription(String shareDescription) {
                this.shareDescription = shareDescription;
            }
        }

        /**
         * Quote figures as text; a missing one may be empty or the text "null".
         */
        public static class QuotationBean {
            private String price;
            private String increase;
            private String unitsTraded;
            private String marketCap;
            private int level;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getIncrease() {
                return increase;
            }

            public void setIncrease(String increase) {
                this.increase = increase;
            }

            public String getUnitsTraded() {
                return unitsTraded;
            }

            public void setUnitsTraded(String unitsTraded) {
                this.unitsTraded = unitsTraded;
            }

            public String getMarketCap() {
                return marketCap;
            }

            public void setMarketCap(String marketCap) {
                this.marketCap = marketCap;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }
    }

    /**
     * A quote update of the project's currency pushed on the websocket.
     */
    public static class QuotationBean2 extends BaseModel {
        private AppContentResponseBean appContentResponse;

        public AppContentResponseBean getAppContentResponse() {
            return appContentResponse;
        }

        public void setAppContentResponse(AppContentResponseBean appContentResponse) {
            this.appContentResponse = appContentResponse;
        }

        public static class AppContentResponseBean {
            private String price;
            private String increase;
            private String unitsTraded;
            private String marketCap;
            private int level;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getIncrease() {
                return increase;
            }

            public void setIncrease(String increase) {
                this.increase = increase;
            }

            public String getUnitsTraded() {
                return unitsTraded;
            }

            public void setUnitsTraded(String unitsTraded) {
                this.unitsTraded = unitsTraded;
            }

            public String getMarketCap() {
                return marketCap;
            }

            public void setMarketCap(String marketCap) {
                this.marketCap = marketCap;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }
    }
}
