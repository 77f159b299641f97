/*
 * Holds a list of quotation category tabs, each with a type, a banner id and a banner name. Each
 * tab is a DynamicGridBaseModel item whose name comes from the banner name.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;
import com.elteto.model.base.DynamicGridBaseModel;

import java.util.List;

public class QuatationNavNetModel extends BaseModel {
    /**
     * A list directly, not a wrapper object holding a list as the other list models here do.
     */
    private List<AppContentResponseBean> appContentResponse;

    public List<AppContentResponseBean> getAppContentResponse() {
        return appContentResponse;
    }

    /**
     * A quotation category tab.
     */
    public static class AppContentResponseBean implements DynamicGridBaseModel {
        /**
         * Has no setter, so a tab's type keeps the value it arrived with.
         */
        private int type;
        private int bannerId;
        private String bannerName;

        public int getType() {
            return type;
        }

        public int getBannerId() {
            return bannerId;
        }

        public void setBannerId(int bannerId) {
            this.bannerId = bannerId;
        }

        public String getBannerName() {
            return bannerName;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
        }

        @Override
        public String getName() {
            // Same value as getBannerName, so setBannerName also changes the name the grid shows.
            return bannerName;
        }
    }
}
