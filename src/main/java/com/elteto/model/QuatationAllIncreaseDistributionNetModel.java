package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class QuatationAllIncreaseDistributionNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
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

        public void setType(int type) {
            this.type = type;
        }

        public int getIncrease() {
            return increase;
        }

        public void setIncrease(int increase) {
            this.increase = increase;
        }

        public int getFall() {
            return fall;
        }

        public void setFall(int fall) {
            this.fall = fall;
        }

        public List<Integer> getInfo() {
            return info;
        }

        public void setInfo(List<Integer> info) {
            this.info = info;
        }
    }
}
