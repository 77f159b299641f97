/*
 * Read-only shape of a project's detail header, where appContentResponse joins basic info and a
 * quote. QuotationBean2 is a separate envelope with the same five quote fields. QuotationBean has
 * a setter for each of those fields, so a caller can copy a later quote into the header's quote in
 * place. The basic info fields are set reflectively and have only getters.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class ProjectDetailTopNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        private BasicInfoBean basicInfo;
        private QuotationBean quotation;

        public BasicInfoBean getBasicInfo() {
            return basicInfo;
        }

        public QuotationBean getQuotation() {
            return quotation;
        }

        public static class BasicInfoBean {
            private String imgUrl;
            private String name;
            /**
             * This is a boxed Float that is null when the project has no score, so unbox it only
             * after a check.
             */
            private Float userScore;
            /**
             * A primitive double, so a missing cost price reads as 0.0.
             */
            private double costPrice;
            /**
             * The getter isIsFocus takes its name from the field isFocus. Field-based JSON mapping
             * goes by the field name, so renaming the getter does not change the key read.
             */
            private boolean isFocus;
            private String shareUrl;
            private String shareTitle;
            private String shareDescription;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getName() {
                return name;
            }

            public Float getUserScore() {
                return userScore;
            }

            public double getCostPrice() {
                return costPrice;
            }

            public boolean isIsFocus() {
                return isFocus;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public String getShareDescription() {
                return shareDescription;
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
            /**
             * level is the one int among the quote fields, and a missing value reads as 0.
             */
            private int level;

            public String getPrice() {
                return price;
            }

            /**
             * Each setter takes the same type as the matching QuotationBean2 getter, so an update
             * can be copied field by field, for example setPrice(update.getPrice()).
             */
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
        /**
         * This field is of QuotationBean2's own nested AppContentResponseBean, not of the header
         * bean with the same simple name.
         */
        private AppContentResponseBean appContentResponse;

        public AppContentResponseBean getAppContentResponse() {
            return appContentResponse;
        }

        /**
         * It has the same five fields as QuotationBean but no setters, so it is only read.
         */
        public static class AppContentResponseBean {
            private String price;
            private String increase;
            private String unitsTraded;
            private String marketCap;
            private int level;

            public String getPrice() {
                return price;
            }

            public String getIncrease() {
                return increase;
            }

            public String getUnitsTraded() {
                return unitsTraded;
            }

            public String getMarketCap() {
                return marketCap;
            }

            public int getLevel() {
                return level;
            }
        }
    }
}
