/*
 * Holds market header data: three aggregate totals kept as strings and a list of named quotation
 * entries. Each entry has a string value and a numeric percent. Everything sits under
 * appContentResponse, which is null until set. There is no computation or validation in the file.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class QuatationHeaderNetModel extends BaseModel {

    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    public static class AppContentResponseBean {
        /**
         * The totals are Strings, not numbers, so any formatting they carry passes through
         * unchanged; they must be parsed before doing arithmetic.
         */
        private String quotationSumMarketCap;
        private String quotationSumVolume;
        private String quotationSumCount;
        /**
         * Each element is one header entry; the list is returned as stored and may be null or
         * empty.
         */
        private List<ListBean> list;

        public String getQuotationSumMarketCap() {
            return quotationSumMarketCap;
        }

        public void setQuotationSumMarketCap(String quotationSumMarketCap) {
            this.quotationSumMarketCap = quotationSumMarketCap;
        }

        public String getQuotationSumVolume() {
            return quotationSumVolume;
        }

        public void setQuotationSumVolume(String quotationSumVolume) {
            this.quotationSumVolume = quotationSumVolume;
        }

        public String getQuotationSumCount() {
            return quotationSumCount;
        }

        public void setQuotationSumCount(String quotationSumCount) {
            this.quotationSumCount = quotationSumCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One header entry: the name and value are strings, while the percent is a primitive
         * double that reads 0.0 when absent.
         */
        public static class ListBean {
            private String quotationName;
            private String quotationValue;
            private double quotationPercent;

            public String getQuotationValue() {
                return quotationValue;
            }

            public void setQuotationValue(String quotationValue) {
                this.quotationValue = quotationValue;
            }

            public double getQuotationPercent() {
                return quotationPercent;
            }

            public void setQuotationPercent(double quotationPercent) {
                this.quotationPercent = quotationPercent;
            }

            public String getQuotationName() {
                return quotationName;
            }

            public void setQuotationName(String quotationName) {
                this.quotationName = quotationName;
            }
        }
    }
}
