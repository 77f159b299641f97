/*
 * Read-only shape of a market-wide change distribution: appContentResponse carries a type, two int
 * counts and the list of counts per change range.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class QuatationAllIncreaseDistributionNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        private int type;
        private int increase;
        private int fall;
        /**
         * Number of currencies per change range, one bar each.
         */
        private List<Integer> info;

        public int getType() {
            return type;
        }

        public int getIncrease() {
            return increase;
        }

        public int getFall() {
            return fall;
        }

        /**
         * Elements are boxed Integer, so a null element throws when unboxed, and the list itself
         * is null when the response lacks it.
         */
        public List<Integer> getInfo() {
            return info;
        }
    }
}
