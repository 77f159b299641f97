package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class NewsListNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        /**
         * Number of items newer than createDateForString, shown after a refresh.
         */
        private String totalFieldName;
        private List<ListBean> list;

        public String getTotalFieldName() {
            return totalFieldName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            /**
             * Title.
             */
            private String subIntroduction;
            /**
             * Text of a flash; for the Weibo and Twitter feeds a JSON object (see Introduction).
             */
            private String introduction;
            private String url;
            private String relativeDate;
            private long createDate;
            private int goodNews;
            private int badNews;
            /**
             * The user's vote: 1 bullish, 0 bearish, 1001 none.
             */
            private int types;
            /**
             * Row type in the flash list, set on the device: 0 day header, 1 flash.
             */
            public int type;
            /**
             * Day shown by a header row.
             */
            public String date;
            public boolean unfold;
            /**
             * Parsed introduction of a feed item.
             */
            public Introduction introductionModel;

            public int getId() {
                return id;
            }

            public String getSubIntroduction() {
                return subIntroduction;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getUrl() {
                return url;
            }

            public String getRelativeDate() {
                return relativeDate;
            }

            public long getCreateDate() {
                return createDate;
            }

            public int getGoodNews() {
                return goodNews;
            }

            public void setGoodNews(int goodNews) {
                this.goodNews = goodNews;
            }

            public int getBadNews() {
                return badNews;
            }

            public void setBadNews(int badNews) {
                this.badNews = badNews;
            }

            public int getTypes() {
                return types;
            }

            public void setTypes(int types) {
                this.types = types;
            }
        }

        /**
         * A Weibo or Twitter post, parsed on the device from the introduction JSON of a feed item.
         */
        public static class Introduction {
            public String name;
            public String icon;
            public int reports;
            public int comments;
            public String text;
            public String url;
            public List<Pic> picurls;
            public Forwarding zhuanfa;

            /**
             * The forwarded post (zhuanfa).
             */
            public static class Forwarding {
                public String name;
                public String text;
                public String thumbnail_pic;
                public List<Pic> picurls;
            }

            /**
             * Passed in an ArrayList extra to the picture viewer, hence Serializable.
             */
            public static class Pic implements Serializable {
                public String thumbnail_pic;
            }
        }
    }
}
