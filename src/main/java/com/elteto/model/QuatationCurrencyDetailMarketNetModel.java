/*
 * Read-only shape of a currency's market list: appContentResponse holds rows with a source,
 * trading pair, link and volume, set reflectively and read through getters.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class QuatationCurrencyDetailMarketNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String source;
            private String pair;
            private String url;
            /**
             * A primitive double, so a missing volume reads as 0.0 and cannot be told apart from a
             * real zero.
             */
            private double exVolume;

            public String getSource() {
                return source;
            }

            public String getPair() {
                return pair;
            }

            public String getUrl() {
                return url;
            }

            public double getExVolume() {
                return exVolume;
            }
        }
    }
}
