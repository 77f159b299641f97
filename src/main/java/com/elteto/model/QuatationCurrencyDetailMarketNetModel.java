package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class QuatationCurrencyDetailMarketNetModel extends BaseModel {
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
            private String source;
            private String pair;
            private String url;
            private double exVolume;

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getPair() {
                return pair;
            }

            public void setPair(String pair) {
                this.pair = pair;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public double getExVolume() {
                return exVolume;
            }

            public void setExVolume(double exVolume) {
                this.exVolume = exVolume;
            }
        }
    }
}
