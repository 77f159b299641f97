/*
 * Answer for one author's profile: avatar, level, name, article and view counts, the focus and
 * fans counters, and the signature. hasFocus is the only field that can be changed, so the page
 * can switch the follow state in place while everything else stays as received.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class AuthorDetailNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        private int id;
        private String icon;
        private int userLevel;
        private String nickName;
        private int newsCount;
        private int browsingNewCount;
        private int focus;
        private int fans;
        private String sign;
        /**
         * 1 when the user follows this author.
         */
        private int hasFocus;

        public int getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public String getNickName() {
            return nickName;
        }

        public int getNewsCount() {
            return newsCount;
        }

        public int getBrowsingNewCount() {
            return browsingNewCount;
        }

        public int getFocus() {
            return focus;
        }

        public int getFans() {
            return fans;
        }

        public String getSign() {
            return sign;
        }

        /**
         * Returns the int flag despite its "is" prefix. Compare it with 1 instead of treating it
         * as a boolean.
         */
        public int isHasFocus() {
            return hasFocus;
        }

        public void setHasFocus(int hasFocus) {
            this.hasFocus = hasFocus;
        }
    }
}
